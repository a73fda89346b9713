/*
 * Shows a paged list of recommended users in a single-column RecyclerView, with pull-to-refresh,
 * loading on scroll, opening a detail screen on tap and inline voice clip playback. initView wires
 * the views and listeners, and lazyLoad builds the shared Page and asks RecommendPresenter for the
 * first page. The presenter answers through setRecommendListData, which replaces totalList, or
 * setMoreData, which appends to it. The one Page instance is changed by pull-to-refresh, the
 * refresh button and the scroll listener, so its page field always holds the page last requested.
 * Playback state lives in voiceString and voiceAnimation and is cleared when the fragment pauses.
 */
package com.melrimex.chat.melrimex.ui.home

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import cn.qqtheme.framework.util.LogUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.audio.AudioPlayManager
import com.melrimex.chat.melrimex.audio.IAudioPlayListener
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.contract.RecommendContract
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessage
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessageBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.presenter.RecommendPresenter
import com.melrimex.chat.melrimex.net.exception.ErrorStatus
import com.melrimex.chat.melrimex.ui.adapter.RecommendAdapter
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.view.MyRecyLview
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_home_user_index_c.*

import java.util.Timer
import java.util.TimerTask

/**
 * 首页热聊页
 */
class HomeUserIndexFragmentC : BaseFragment(), RecommendContract.View {

    /**
     * Receives the string "onekey" from onButtonPressed each time page 1 is requested; it is set
     * through setListener and cleared in onDetach.
     */
    private var listener: OnFragmentInteractionListener? = null

    private lateinit var recommendAdapter: RecommendAdapter

    /**
     * The adapter is given this same list object, so it is cleared and refilled in place and never
     * reassigned; positions from click callbacks index straight into it.
     */
    private var totalList: ArrayList<UserBaseBean> = ArrayList()

    private var headView: RelativeLayout? = null

    /**
     * Used as the third Page argument in lazyLoad, so setAreaNumber only affects requests if it is
     * called before lazyLoad builds the page.
     */
    private var areaNumber: String = "C"

    fun setAreaNumber(string : String){
        areaNumber = string
    }

    private val mPresenter: RecommendPresenter by lazy {
        RecommendPresenter()
    }

    /**
     * Created in lazyLoad; refresh resets it and scrolling advances it, so lazyLoad must have run
     * before either path touches this lateinit field.
     */
    private lateinit var page: Page
    /**
     * Upper bound for loading more pages, overwritten from the total field of every list response.
     */
    private var totalPage: Int = 0

    private var userBase: UserBaseBean?= null

    /**
     * Holds the voice URL now playing, or null when nothing plays; tapping a row whose voice
     * matches it stops playback instead of restarting.
     */
    var voiceString: String? = null
    var voiceAnimation: AnimationDrawable? = null

    //是否刚进
    private var isfirst: Boolean = true

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        Logger.e("HomeUserIndexFragmentC","setUserVisibleHint")
    }

    /**
     * One span makes the grid a single column; the scroll listener casts it to
     * LinearLayoutManager, which GridLayoutManager extends.
     */
    private var gridLayoutManager: GridLayoutManager = GridLayoutManager(activity,1)

    override fun getLayoutId(): Int = R.layout.fragment_home_user_index_c

    override fun initView() {
        // Read once here; its uuid and isVip values drive the first-tap record in the item click
        // handler and the extras passed in onCell.
        userBase = activity?.let { SpUtil.getUser(it, "userBase") }
        mPresenter.attachView(this)
        mLayoutStatusView = multipleStatusView
        mLoging = activity?.let { LoadingDialog(it) }
        //下拉刷新
        rLayout.setProgressViewOffset(true, 50, 200)
        rLayout.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme),ResourceUtils.getColor(R.color.colorGradientEnd))
        rLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        rLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                // Clearing isfirst makes setRecommendListData skip its first-entry grouping for
                // every result after a pull-to-refresh.
                isfirst = false
                page.page = "1"
                mPresenter.requestRecommendListData(page)
                onButtonPressed("onekey")
            }
        })

        try {
            rvListC.layoutManager = gridLayoutManager
        } catch (e: Exception) {

        }

        //分割线
        rvListC.addItemDecoration(GridSpacingItemDecoration(1, 15, true))

        // Because the adapter holds totalList itself, each change to the list is shown by calling
        // notifyDataSetChanged.
        recommendAdapter = RecommendAdapter(R.layout.item_recommend, totalList)
        recommendAdapter.openLoadAnimation(1)
        recommendAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                val anchorUUID = totalList[i].uuid
                LogUtils.debug(TAG,"当前用户UUID userBase.uuid = ${userBase?.uuid.toString()} \n ++++ 第一次点击的主播UUID = $anchorUUID")
                // When isVip is "0", the first tapped user's uuid is stored under the current
                // user's uuid; later taps find a non-empty value and leave it alone, so tapping A
                // then B keeps A.
                if (userBase?.isVip == "0") {
                    val firstUUID = context?.let { SpUtil.get(it, userBase?.uuid.toString(), "") }
                    if (firstUUID == "") {
                        activity?.let { SpUtil.put(it, userBase?.uuid.toString(), anchorUUID) }
                    }
                }
                onCell(i)
            }
        })
        //获取子控件
        recommendAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                when(view.id){
                    R.id.voice_lay ->{
                        // The row image gets the voice_animation drawable before that drawable is
                        // cast to AnimationDrawable, and the previous row's animation is stopped,
                        // so only one row animates at a time.
                        val viewByPosition = adapter.getViewByPosition(rvListC, i, R.id.voice_im) as ImageView
                        val userBean = adapter.getItem(i) as UserBaseBean
                        viewByPosition.setImageResource(R.drawable.voice_animation)
                        voiceAnimation?.stop()
                        // Tapping the row that is playing stops it; any other row starts its clip,
                        // and onComplete clears voiceString so the next tap on that row plays it
                        // again.
                        if (null != voiceString && voiceString == userBean.voice){
                            //暂停播放
                            AudioPlayManager.getInstance().stopPlay()
                            voiceString = null
                        }else{
                            //播放录音
                            voiceAnimation = viewByPosition.drawable as AnimationDrawable
                            voiceString = userBean.voice
                            val uri = Uri.parse(userBean.voice)
                            AudioPlayManager.getInstance().startPlay(activity,uri,object : IAudioPlayListener{
                                override fun onStart(var1: Uri?) {
                                    voiceAnimation!!.start()
                                }

                                override fun onStop(var1: Uri?) {
                                    voiceAnimation!!.stop()
                                }

                                override fun onComplete(var1: Uri?) {
                                    voiceAnimation!!.stop()
                                    voiceString = null
                                }
                            })

                        }
                    }

                }
            }

        })

        rvListC.adapter = recommendAdapter

        rvListC.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once scrolling stops, first visible position plus attached child count equal to
                // item count means the last row is on screen; with 20 items, first visible 14 and
                // 6 children, 14 + 6 = 20 and the next page is requested.
                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    val lastChildView = rvListC.getChildCount()
                    val lastPosition = rvListC.layoutManager!!.getItemCount()
                    val findFirstCompletelyVisibleItemPosition = (rvListC.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if (findFirstCompletelyVisibleItemPosition + lastChildView == lastPosition){
                        // The page number is kept as a string and parsed here. The next page is
                        // requested only while it does not exceed totalPage. With page "1" and
                        // totalPage 3, page "2" is requested; at page "3", 4 <= 3 fails and nothing
                        // more loads.
                        val currentpage = page.page.toInt() + 1
                        if (currentpage <= totalPage){
                            page.page = currentpage.toString()
                            mPresenter.requestMoreData(page)
                        }
                    }
                }
            }

        })

    }

    override fun lazyLoad() {
        // The response to this request arrives in setRecommendBannerData.
        mPresenter.requestRecommendBannerData(ActivityMessage("0"))

        // Paging starts at "1", and this object is reused by every later list request.
        page = Page("1", "20", areaNumber)
        mPresenter.requestRecommendListData(page)
        onButtonPressed("onekey")
    }
    override fun onClick(v: View?) {
        when(v){
            // Shows the loading dialog and requests page 1 again; a one-shot Timer dismisses the
            // dialog after 1000 ms whatever the response, then cancels itself.
            refreshBT ->{ //刷新
                mLoging?.show()
                page.page = "1"
                mPresenter.requestRecommendListData(page)
                onButtonPressed("onekey")
                val timer = Timer()
                timer.schedule(object : TimerTask(){
                    override fun run() {
                        mLoging?.dismiss()
                        timer.cancel()
                    }
                },1000)
            }
        }
    }

    override fun setRecommendBannerData(activityMessageBean: ActivityMessageBean) {

    }

    /**
     * Replaces the list with the response; the empty view is shown only when the result is empty
     * and the page is "1", otherwise the content view stays.
     */
    override fun setRecommendListData(listData: RecommenderListBean) {
        rLayout.isRefreshing = false
        mLayoutStatusView?.showContent()
        totalPage = listData.total
        val userDtos = listData.userDtos

        totalList.clear()
        totalList.addAll(userDtos)

        when {
            //判断数据是否为空
            userDtos.isEmpty() && page.page == "1" -> showEmpty()
            else -> mLayoutStatusView?.showContent()
        }

        // Runs only for results that arrive while isfirst is still true and when the intent extra
        // new_user equals "001"; it takes at most the first nine users and splits them into three
        // groups of three.
        if (isfirst){
            val new_user = activity?.intent?.getStringExtra("new_user")
            if (new_user == "001"){
                val newUserList: MutableList<UserBaseBean> = ArrayList()
                if (listData.userDtos.size >= 9){
                    (0 until 9).forEach {
                        newUserList.add(listData.userDtos[it])
                    }
                }else{
                    val size = listData.userDtos.size
                    (0 until size).forEach {
                        newUserList.add(listData.userDtos[it])
                    }
                }

                val parentUserList:MutableList<MutableList<UserBaseBean>> = ArrayList()
                // The counter advances across all nine slots even when users run out, so seven
                // users give groups of sizes 3, 3 and 1, and fewer than seven leave the later
                // groups short or empty.
                var text = 0
                (1..3).forEach {
                    //保存父实体
                    val childUserList:MutableList<UserBaseBean> = ArrayList()
                    (1..3).forEach {
                        if (text < newUserList.size) {
                            childUserList.add(newUserList[text])
                        }
                        text++
                    }
                    parentUserList.add(childUserList)
                }

            }
        }

        recommendAdapter.notifyDataSetChanged()
    }

    /**
     * Appends the response to the existing list without clearing it, so loaded pages accumulate in
     * order.
     */
    override fun setMoreData(listData: RecommenderListBean) {
        rLayout.isRefreshing = false
        mLayoutStatusView?.showContent()
        totalPage = listData.total


        val userDtos: List<UserBaseBean> = listData.userDtos
        totalList.addAll(userDtos)

        recommendAdapter.notifyDataSetChanged()
    }

    /**
     * Only NETWORK_ERROR switches to the empty view; any other error just stops the refresh
     * spinner.
     */
    override fun showError(msg: String, errorCode: Int) {
        rLayout.isRefreshing = false
        if(errorCode == ErrorStatus.NETWORK_ERROR){
            showEmpty()
        }

    }

    override fun showLoading() {
        showFLoading()
    }

    override fun dismissLoading() {
        hidefLoading()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with attachView in initView, so the presenter drops this view when the fragment is
        // destroyed.
        mPresenter.detachView()
    }

    //跳转到主播详情页
    fun onCell(posstion: Int) {
        val intent = Bundle()
        intent.apply {
            putString("targetUuid",totalList[posstion].uuid)
            putString("nikeName",totalList[posstion].nickName)
            putString("user_uuid",userBase?.uuid)
            putString("itself_isVip",userBase?.isVip)
        }
        activity?.let { BaseFragment.startActivity(it, intent,AnchorDetailActivity::class.java) }
    }

    /**
     * Also registers this fragment as the click listener of refreshBT, so the button's onClick
     * branch can only fire after the empty view has been shown.
     */
    fun showEmpty(){
        mLayoutStatusView?.showEmpty()
        setOnClickListener(this,refreshBT as View)
    }

    fun onButtonPressed(uri: String) {
        listener?.onFragmentInteraction(uri)
    }

    fun setListener(listener: OnFragmentInteractionListener) {
        this.listener = listener
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: String)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // The page name built here matches the one passed to onPageEnd in onFragmentPause, so
        // start and end are recorded as a pair.
        MobclickAgent.onPageStart("热聊" + javaClass.simpleName) //统计页面
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        MobclickAgent.onPageEnd("热聊" + javaClass.simpleName)
        // Stopping playback and clearing voiceString means a row tapped after returning is treated
        // as new and plays, instead of being taken as the clip to stop.
        AudioPlayManager.getInstance().stopPlay()
        voiceString = null
        Logger.e("语聊", "不可见")
    }
}
