/*
 * Shows a paged list of recommended users and lets the viewer open a user's detail screen or play
 * that user's voice clip. RecommendPresenter loads the data and calls back into this fragment:
 * setRecommendListData replaces the list for page one, and setMoreData appends later pages. The
 * fields page and totalPage hold the paging state. Pull-to-refresh and the retry button reset the
 * page to "1", and scrolling to the bottom requests the next page. lazyLoad must run before any of
 * those handlers because it is what sets page. Each list request also sends "onekey" to the
 * registered listener.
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
import android.widget.Button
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

import java.util.Timer
import java.util.TimerTask

class HomeUserIndexFragment : BaseFragment(), RecommendContract.View {

    private var listener: OnFragmentInteractionListener? = null
    /**
     * The adapter is built on this same list object, so it is changed in place and then
     * notifyDataSetChanged is called; assigning a new list here would break the link to the
     * adapter.
     */
    private var totalList = ArrayList<UserBaseBean>()
    /**
     * This is set in lazyLoad. The refresh listener, the retry button and the scroll listener all
     * read it, so if any of them runs first it throws UninitializedPropertyAccessException.
     */
    private lateinit var page: Page
    /**
     * Holds listData.total from the last response and is the upper bound for the next page number;
     * while it is 0, no extra pages are requested.
     */
    private var totalPage: Int = 0
    private lateinit var recommendAdapter: RecommendAdapter
    private var userBase: UserBaseBean? = null
    private var headView: RelativeLayout? = null
    var voiceAnimation: AnimationDrawable? = null//播放图片

    /**
     * Holds the voice URL that is playing now, or null. Comparing it with the tapped row's voice
     * decides whether the tap stops or starts playback.
     */
    var voiceString: String? = null
    /**
     * Passed as the third Page argument in lazyLoad, so setAreaNumber only affects the first load
     * if it is called before lazyLoad.
     */
    private var areaNumber = "B"

    fun setAreaNumber(string: String) {
        areaNumber = string
    }

    override fun getLayoutId(): Int = R.layout.fragment_home_user_index
    override fun showLoading() {}
    override fun dismissLoading() {}
    private val mPresenter: RecommendPresenter by lazy {
        RecommendPresenter()
    }
    /**
     * Stays true until the first pull-to-refresh, and only while it is true is the nine-grid data
     * assembled.
     */
    private var isfirst: Boolean = true
    /**
     * With a span count of 1 this lays out a single column. It is a LinearLayoutManager subclass,
     * which the cast in the scroll listener depends on.
     */
    private var gridLayoutManager = GridLayoutManager(activity, 1)

    override fun initView() {
        userBase = activity?.let { SpUtil.getUser(it, "userBase") }
        mPresenter.attachView(this)
        mLayoutStatusView = view?.findViewById(R.id.multipleStatusView)
        mLoging = activity?.let { LoadingDialog(it) }
        view?.findViewById<SwipeRefreshLayout>(R.id.rLayout)?.setProgressViewOffset(true, 50, 200)
        view?.findViewById<SwipeRefreshLayout>(R.id.rLayout)?.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        view?.findViewById<SwipeRefreshLayout>(R.id.rLayout)?.setProgressBackgroundColorSchemeColor(Color.WHITE)
        // A pull-to-refresh restarts from page "1" and turns off isfirst, so later responses skip
        // the nine-grid step.
        view?.findViewById<SwipeRefreshLayout>(R.id.rLayout)?.setOnRefreshListener { //下拉刷新
            isfirst = false
            page.page = "1"
            mPresenter.requestRecommendListData(page)
            onButtonPressed("onekey")
        }

        try {
            view?.findViewById<MyRecyLview>(R.id.rvList)?.layoutManager = gridLayoutManager
        } catch (e: Exception) {
        }

        view?.findViewById<MyRecyLview>(R.id.rvList)?.addItemDecoration(GridSpacingItemDecoration(1, 15, true)) // 带间距的布局

        recommendAdapter = RecommendAdapter(R.layout.item_recommend, totalList)
        recommendAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        //点击事件
        recommendAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // position indexes totalList directly, which is valid because the adapter shares
                // this list.
                val uuid = totalList[position].uuid
                LogUtils.debug(TAG, "当前用户UUID userBase.uuid = ${userBase?.uuid} \n ++++ 第一次点击的主播UUID = $uuid")
                // For a user whose isVip is "0", the tapped uuid is stored under the user's own
                // uuid only when the lookup returns the empty default. Later taps therefore never
                // overwrite the first stored value.
                if (userBase?.isVip == "0") {
                    // 普通用户首次点击时记录该主播UUID
                    if (context?.let { SpUtil.get(it, (userBase?.uuid).toString(), "") } == "") {
                        activity?.let { SpUtil.put(it, (userBase?.uuid).toString(), uuid) }
                    }
                }
                onCell(position)
            }
        })
        //声音播放事件
        recommendAdapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, i: Int) {
                if (view.id == R.id.voice_lay) {
                    val imageView: ImageView = adapter.getViewByPosition(this@HomeUserIndexFragment.view?.findViewById<MyRecyLview>(R.id.rvList), i, R.id.voice_im) as ImageView
                    val listDTO: UserBaseBean = adapter.getItem(i) as UserBaseBean
                    imageView.setImageResource(R.drawable.voice_animation)
                    // The previous row's animation is stopped before the branch, so at most one
                    // voice icon animates at a time.
                    voiceAnimation?.stop()

                    // Example: tapping A starts A. Tapping A again stops it and clears
                    // voiceString. Tapping B while A plays stops A's animation and starts B.
                    if (voiceString != null && voiceString == listDTO.voice) {//停止播放
                        AudioPlayManager.getInstance().stopPlay()
                        voiceString = null
                    } else {//把当前播放的信息记录下来
                        // This cast works because voice_animation was assigned to this ImageView
                        // just above.
                        voiceAnimation = imageView.drawable as AnimationDrawable
                        voiceString = listDTO.voice
                        val uri = Uri.parse(listDTO.voice)
                        AudioPlayManager.getInstance().startPlay(activity, uri, object : IAudioPlayListener {
                            override fun onStart(var1: Uri?) {
                                voiceAnimation!!.start()
                            }

                            override fun onStop(var1: Uri?) {
                                voiceAnimation!!.stop()
                            }

                            // Clearing voiceString on completion means the next tap on the same
                            // row plays the clip again rather than treating it as a stop.
                            override fun onComplete(var1: Uri?) {
                                voiceAnimation!!.stop()
                                voiceString = null
                            }
                        })
                    }
                }
            }
        })
        view?.findViewById<MyRecyLview>(R.id.rvList)?.adapter = recommendAdapter
        view?.findViewById<MyRecyLview>(R.id.rvList)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // The last visible position is taken as the child count plus the first visible
                    // position. For example, first visible 15 and 5 children gives 20; if
                    // itemCount is also 20, the list has reached the bottom.
                    val lastVisibleItem = view?.findViewById<MyRecyLview>(R.id.rvList)?.childCount?.plus((view?.findViewById<MyRecyLview>(R.id.rvList)?.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
                    val totalItemCount = view?.findViewById<MyRecyLview>(R.id.rvList)?.layoutManager?.itemCount
                    // 判断是否滚动到底部
                    if (lastVisibleItem == totalItemCount) {
                        // The page string is parsed to a number and compared with totalPage. With
                        // page "1" and totalPage 3, page "2" is requested; once page is "3",
                        // nothing more is requested.
                        if (page.page.toInt() + 1 <= totalPage) {
                            page.page = (page.page.toInt() + 1).toString()
                            mPresenter.requestMoreData(page)
                        }
                    }
                }
            }
        })
    }

    override fun lazyLoad() {
        // Requests the banner first, then page "1" with 20 items for the current areaNumber.
        mPresenter.requestRecommendBannerData(ActivityMessage("0"))

        page = Page("1", "20", areaNumber)
        mPresenter.requestRecommendListData(page)
        onButtonPressed("onekey")
    }

    override fun onClick(v: View?) {
        when (v) {
            // The retry button reloads page "1". The loading dialog is dismissed after a fixed
            // 1000 ms by a Timer that cancels itself, whether or not the response has arrived by
            // then.
            view?.findViewById<Button>(R.id.refreshBT) -> {//刷新按钮
                mLoging?.show()
                page.page = "1"
                mPresenter.requestRecommendListData(page)
                onButtonPressed("onekey")
                val timer = Timer()
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        mLoging?.dismiss()
                        timer.cancel()
                    }
                }, 1000)
            }
        }
    }

    /**
     * banner广告
     */
    override fun setRecommendBannerData(activityMessageBean: ActivityMessageBean) {
    }


    /**
     * Handles first-page loads and refreshes: the shown list is cleared and replaced by the
     * response.
     */
    override fun setRecommendListData(listData: RecommenderListBean) {
        view?.findViewById<SwipeRefreshLayout>(R.id.rLayout)?.isRefreshing = false
        totalPage = listData.total
        val userDtos = listData.userDtos
        totalList.clear()
        totalList.addAll(userDtos)
        // An empty result on page "1" shows the empty view with its retry button; on any other
        // page the content view stays.
        if (userDtos.isEmpty()) {
            if (page.page == "1") {
                showEmpty()
            } else {
                mLayoutStatusView?.showContent()
            }
        } else {
            mLayoutStatusView?.showContent()
        }

        //组装9宫格数据
        if (isfirst) {
            // Runs only when the hosting activity's intent carries "new_user" equal to "001".
            if (activity?.intent?.getStringExtra("new_user") == "001") {
                val singNineImgBean: MutableList<UserBaseBean> = mutableListOf()
                // Takes at most the first nine users.
                if (listData.userDtos.size >= 9) {
                    for (i in 0 until 9) {
                        singNineImgBean.add(listData.userDtos[i])
                    }
                } else {
                    for (i in 0 until listData.userDtos.size) {
                        singNineImgBean.add(listData.userDtos[i])
                    }
                }
                val imagetotlist: MutableList<MutableList<UserBaseBean>> = mutableListOf()
                var i = 0
                // Splits those users into three rows of three, and getOrNull lets short rows stay
                // short. For example, 5 users give rows of 3, 2 and 0.
                for (sign in 1..3) {
                    val itemOnce: MutableList<UserBaseBean> = mutableListOf()
                    for (int in 1..3) {
                        singNineImgBean.getOrNull(i)?.let { itemOnce.add(it) }
                        i++
                    }
                    imagetotlist.add(itemOnce)
                }
            }
        }
        //刷新大图单个数据
        recommendAdapter.notifyDataSetChanged()
    }


    /**
     * Appends the next page to the existing list and updates totalPage from the response.
     */
    override fun setMoreData(listData: RecommenderListBean) {
        view?.findViewById<SwipeRefreshLayout>(R.id.rLayout)?.isRefreshing = false
        mLayoutStatusView?.showContent()
        totalPage = listData.total
        val userDtos = listData.userDtos
        totalList.addAll(userDtos)
        recommendAdapter.notifyDataSetChanged()
    }

    override fun showError(msg: String, errorCode: Int) {
        view?.findViewById<SwipeRefreshLayout>(R.id.rLayout)?.isRefreshing = false
        // Only NETWORK_ERROR switches to the empty view; any other code just stops the refresh
        // spinner.
        when (errorCode) {
            ErrorStatus.NETWORK_ERROR -> showEmpty()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the view from the presenter so it no longer delivers results to this fragment.
        mPresenter.detachView()
    }

    /**
     * Passes the target's uuid and nickname, plus the viewer's own uuid and VIP flag, to
     * AnchorDetailActivity; nothing opens when the fragment has no activity.
     */
    fun onCell(posstion: Int) {
        val bundle = Bundle()
        bundle.putString("targetUuid", totalList[posstion].uuid)
        bundle.putString("nikeName", totalList[posstion].nickName)
        bundle.putString("user_uuid", userBase?.uuid)
        bundle.putString("itself_isVip", userBase?.isVip)
        if (activity != null) {
            BaseFragment.startActivity(activity!!, bundle, AnchorDetailActivity::class.java)
        }

    }


    /**
     * 显示空数据视图
     */
    fun showEmpty() {
        // Shows the empty view and registers this fragment as the click handler for refreshBT,
        // which routes taps to onClick.
        multipleStatusViewShowEmpty()
        //异常界面点击监听事件重试按钮
        setOnClickListener(this@HomeUserIndexFragment as View.OnClickListener, view?.findViewById<Button>(R.id.refreshBT) as Button)
    }

    private fun multipleStatusViewShowEmpty() {
        mLayoutStatusView?.showEmpty()
    }

    /**
     * Calls are dropped when no listener is set, and onDetach clears the listener.
     */
    fun onButtonPressed(uri: String) {
        listener?.onFragmentInteraction(uri)
    }

    fun setListener(listener1: HomeUserIndexFragment.OnFragmentInteractionListener) {
        listener = listener1
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: String)
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Page tracking is paired: a start on resume and an end on pause, using the same name.
        MobclickAgent.onPageStart("颜值" + javaClass.simpleName) //页面统计
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        MobclickAgent.onPageEnd("颜值" + javaClass.simpleName)
    }


}
