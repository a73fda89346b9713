/*
 * Shows a paged, single-column list of recommended users fetched through RecommendPresenter, with
 * pull-to-refresh, load-more on scroll and inline voice clip playback. lazyLoad builds the shared
 * Page and requests page 1. The presenter answers through setRecommendListData, which replaces the
 * contents of totalList, or setMoreData, which appends to it. totalList is the adapter's backing
 * list. initView must run before any callback because recommendAdapter is lateinit, and page is
 * lateinit until lazyLoad, so a refresh before lazyLoad would throw. Every first-page request also
 * reports "onekey" to the optional listener.
 */
package com.melrimex.chat.melrimex.ui.home

import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import cn.qqtheme.framework.util.LogUtils

import com.chad.library.adapter.base.BaseQuickAdapter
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
import com.umeng.analytics.MobclickAgent

import kotlinx.android.synthetic.main.fragment_home_user_index_d.*

import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

class HomeUserIndexFragmentD : BaseFragment(), RecommendContract.View {
    /**
     * Becomes the third Page argument, so setAreaNumber only takes effect if it is called before
     * lazyLoad builds page.
     */
    private var areaNumber = "D"

    fun setAreaNumber(string: String) {
        areaNumber = string
    }

    /**
     * Reloads from page 1 and notifies the listener, the same steps as pull-to-refresh and the
     * refresh button.
     */
    fun doRefalse() {
        page.page = "1"
        mPresenter.requestRecommendListData(page)
        onButtonPressed("onekey")
    }

    private val mPresenter by lazy { RecommendPresenter() }

    /**
     * A span count of 1 gives a single column, and the scroll listener relies on this being a
     * LinearLayoutManager subclass.
     */
    private var gridLayoutManager = GridLayoutManager(activity, 1)

    private var headView: RelativeLayout? = null
    /**
     * Set from listData.total on each response; the scroll listener only asks for a next page
     * number below it.
     */
    private var totalPage = 0

    private lateinit var recommendAdapter: RecommendAdapter
    private lateinit var page: Page
    /**
     * Mutated in place rather than reassigned, so the adapter keeps seeing it after
     * notifyDataSetChanged.
     */
    private var totalList: ArrayList<UserBaseBean> = ArrayList()

    private var userBase: UserBaseBean? = null

    override fun initView() {
        userBase = activity?.let { SpUtil.getUser(it, "userBase") }
        mPresenter.attachView(this)
        mLayoutStatusView = multipleStatusView
        mLoging = activity?.let { LoadingDialog(it) }
        rLayout.setProgressViewOffset(true, 50, 200)
        rLayout.setColorSchemeColors(
            ResourceUtils.getColor(R.color.colorTheme),
            ResourceUtils.getColor(R.color.colorGradientEnd)
        )
        rLayout.setProgressBackgroundColorSchemeColor(Color.WHITE)
        rLayout.setOnRefreshListener {
            // Clearing isfirst means the new-user grouping in setRecommendListData runs only for
            // loads before the first manual refresh.
            isfirst = false
            page.page = "1"
            mPresenter.requestRecommendListData(page)
            onButtonPressed("onekey")
        }

        try {
            rvListd.layoutManager = gridLayoutManager
        } catch (e: Exception) {
        }

        rvListd.addItemDecoration(GridSpacingItemDecoration(1, 15, true))

        recommendAdapter = RecommendAdapter(R.layout.item_recommend, totalList)
        recommendAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        // For a non-VIP user (isVip "0"), the clicked uuid is stored under the user's own uuid
        // only while nothing is stored there yet. Only the first click is recorded, and every
        // click then opens the detail screen.
        recommendAdapter.setOnItemClickListener { adapter, view, position ->
            val targetUuid = totalList[position].uuid

            LogUtils.debug(
                BaseFragment.TAG,
                "当前用户UUID userBase.uuid = ${userBase?.uuid} \n ++++ 第一次点击的主播UUID = $targetUuid"
            )

            if (userBase?.isVip == "0") {

                var targetUuid_Get = context?.let { SpUtil[it, userBase?.uuid.toString(), ""] }

                if (targetUuid_Get == "") {
                    activity?.let { SpUtil.put(it, userBase?.uuid.toString(), targetUuid) }
                }

            }

            onCell(position)
        }
        // Tapping the clip that is already playing stops it. Tapping a different clip stops the
        // old animation and starts the new clip.
        recommendAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                if (view.id == com.melrimex.chat.melrimex.R.id.voice_lay) {
                    val imageView =
                        adapter.getViewByPosition(rvListd, position, R.id.voice_im) as ImageView
                    val bean = adapter.getItem(position) as UserBaseBean
                    imageView.setImageResource(R.drawable.voice_animation)
                    // The previous row's animation is stopped first so that only one row ever
                    // animates.
                    if (voiceAnimation != null) {
                        voiceAnimation!!.stop()
                    }
                    if (voiceString != null && voiceString == bean.voice) {
                        AudioPlayManager.getInstance().stopPlay()
                        voiceString = null
                        return@OnItemChildClickListener
                    }
                    // The cast holds because voice_animation was just set as the image resource;
                    // its start and stop follow the player's callbacks.
                    voiceAnimation = imageView.drawable as AnimationDrawable
                    voiceString = bean.voice
                    val uri = Uri.parse(voiceString)
                    AudioPlayManager.getInstance().startPlay(activity, uri, object : IAudioPlayListener {
                        override fun onStart(audioUri: Uri?) {
                            voiceAnimation!!.start()
                        }

                        override fun onStop(audioUri: Uri?) {
                            voiceAnimation!!.stop()
                        }

                        override fun onComplete(audioUri: Uri?) {
                            voiceAnimation!!.stop()
                            voiceString = null
                        }
                    })
                }
            }
        rvListd.adapter = recommendAdapter
        // When scrolling settles, visible child count plus first visible index equals itemCount
        // exactly when the last item is on screen. For example, 6 children from index 14 of 20
        // items gives 20, which triggers a load.
        rvListd.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val lastItemPosition = rvListd.childCount
                    val itemCount = rvListd.layoutManager!!.itemCount
                    val firstItemPosition = (rvListd.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    if ((lastItemPosition + firstItemPosition) == itemCount) {
                        // With page "1" and totalPage 3, page1 becomes 2, which is below 3, so
                        // page 2 is requested. page.page is changed before the call because the
                        // same Page object is sent.
                        var page1 = page.page.toInt()
                        page1++
                        if (page1 < totalPage) {
                            page.page = page1.toString()
                            mPresenter.requestMoreData(page)
                        }
                    }
                }
            }
        })
    }

    private var isfirst = true

    override fun lazyLoad() {
        // The banner is requested, but setRecommendBannerData does nothing with the result.
        mPresenter.requestRecommendBannerData(ActivityMessage("0"))
        // Pages are requested 20 at a time for areaNumber.
        page = Page("1", "20", areaNumber)
        mPresenter.requestRecommendListData(page)
        onButtonPressed("onekey")

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_user_index_d
    }

    /**
     * refreshBT is only wired up in showEmpty. The loading dialog is dismissed on the Timer thread
     * after 1000 ms, whether or not the response has arrived.
     */
    override fun onClick(v: View?) {

        if (v == refreshBT) {
            showLoading()
            page.page = "1"
            mPresenter.requestRecommendListData(page)
            onButtonPressed("onekey")
            val timer = Timer()
            timer.schedule(object : TimerTask() {
                override fun run() {
                    mLoging?.dismiss()
                    timer.cancel()
                }
            }, 1000);

        }
    }

    override fun setRecommendBannerData(activityMessageBean: ActivityMessageBean) {
    }

    /**
     * Replaces the list with the returned users. An empty result on page 1 shows the empty view
     * with its refresh button.
     */
    override fun setRecommendListData(listData: RecommenderListBean) {
        rLayout.isRefreshing = false
        mLayoutStatusView?.showContent()

        totalPage = listData.total
        val userDtos = listData.userDtos
        totalList.clear()
        totalList.addAll(userDtos)

        if (!userDtos.isEmpty()) {
            mLayoutStatusView?.showContent()
        } else if (page.page == "1") {
            showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
        // Applies only while isfirst is true and the activity intent's "new_user" extra is "001".
        if (isfirst) {

            var type = activity?.intent?.getStringExtra("new_user")

            if (type == "001") {
                val listFS = ArrayList<UserBaseBean>()

                // Takes at most the first 9 users.
                if (listData.userDtos.size >= 9) {
                    for (i in 0 until 9) {
                        listFS.add(listData.userDtos[i])
                    }
                } else {
                    for (i in 0 until listData.userDtos.size) {
                        listFS.add(listData.userDtos[i])
                    }
                }

                var listOS = ArrayList<ArrayList<UserBaseBean>>()


                // t moves ahead even past the end of listFS, so short lists give short rows. For
                // example, 7 users give rows of 3, 3 and 1, and 2 users give rows of 2, 0 and 0.
                var t = 0

                for (i in 1..3) {


                    val listaAS = ArrayList<UserBaseBean>()
                    for (i in 1..3) {
                        if (t < listFS.size) {
                            listaAS.add(listFS[t])
                        }
                        t++
                    }
                    listOS.add(listaAS)

                }
            }
        }


        recommendAdapter.notifyDataSetChanged()
    }

    /**
     * Appends the next page without clearing, keeping earlier pages in place.
     */
    override fun setMoreData(listData: RecommenderListBean) {
        rLayout.isRefreshing = false
        mLayoutStatusView?.showContent()
        totalPage = listData.total
        val userDtos = listData.userDtos
        totalList.addAll(userDtos)
        recommendAdapter.notifyDataSetChanged()
    }

    /**
     * Only NETWORK_ERROR switches to the empty view; other errors only stop the refresh spinner.
     */
    override fun showError(msg: String, errorCode: Int) {
        rLayout.isRefreshing = false
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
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
        mPresenter.detachView()
    }


    /**
     * This is the shared playback state. voiceString holds the clip now playing, or null when none
     * is playing; the toggle check and onComplete depend on it.
     */
    var voiceAnimation: AnimationDrawable? = null
    var voiceString: String? = null

    /**
     * Opens AnchorDetailActivity with the tapped user's uuid and nickname plus the current user's
     * uuid and VIP flag. posstion must be a valid index into totalList.
     */
    fun onCell(posstion: Int) {
        val bundle = Bundle()
        bundle.putString("targetUuid", totalList[posstion].uuid)
        bundle.putString("nikeName", totalList[posstion].nickName)
        bundle.putString("user_uuid", userBase?.uuid)
        bundle.putString("itself_isVip", userBase?.isVip)
        activity?.let { BaseFragment.startActivity(it, bundle, AnchorDetailActivity::class.java) }
    }

    /**
     * This is the point where the refresh button gets this fragment as its click handler.
     */
    fun showEmpty() {
        mLayoutStatusView?.showEmpty()
        setOnClickListener(this, refreshBT)
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: String)
    }

    private var listener: OnFragmentInteractionListener? = null

    /**
     * Calls to the listener do nothing when no listener is set, including after onDetach clears
     * it.
     */
    fun onButtonPressed(uri: String) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    fun setListener(listener1: OnFragmentInteractionListener) {
        listener = listener1
    }

    /**
     * Page start and end are reported to MobclickAgent under a fixed prefix plus the class name,
     * so both calls must build the same string.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        MobclickAgent.onPageStart("新人" + this.javaClass.simpleName) //统计页面
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        MobclickAgent.onPageEnd("新人" + this.javaClass.simpleName);
    }
}
