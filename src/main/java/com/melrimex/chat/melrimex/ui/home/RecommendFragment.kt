/*
 * Shows a one-column list of recommended users fetched page by page through RecommendPresenter,
 * with pull-to-refresh, load-more on scroll, per-item voice playback and navigation to a detail
 * screen. lazyLoad, pull-to-refresh and the refresh button all go through doRequsteOneKeyList,
 * which resets to page 1. The presenter answers with setRecommendListData, which replaces
 * totalList, or setMoreData, which appends to it. The adapter holds totalList by reference, so
 * each callback ends with notifyDataSetChanged. page is lateinit and assigned only in initView, so
 * initView must run before any request.
 */
package com.melrimex.chat.melrimex.ui.home

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.Button
import android.widget.ImageView

import cn.qqtheme.framework.util.LogUtils

import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.audio.AudioPlayManager
import com.melrimex.chat.melrimex.audio.IAudioPlayListener
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.dialog.ForbiddenDialag
import com.melrimex.chat.melrimex.dialog.RecommendDialog
import com.melrimex.chat.melrimex.mvp.contract.RecommendContract
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessage
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessageBean
import com.melrimex.chat.melrimex.mvp.model.bean.MyUserBaseBean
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

import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * 推荐页
 */
class RecommendFragment : BaseFragment(), RecommendContract.View {

    override fun setRecommendBannerData(activityMessageBean: ActivityMessageBean) {
        TODO("not implemented")
    }


    private var isLoadBanner = false
    /**
     * Host callback, set through setListener and cleared in onDetach; it receives "onekey" on
     * resume and on refresh.
     */
    private var listener: OnFragmentInteractionListener? = null
    /**
     * page.page holds the current page number as a string and is parsed with toInt wherever it is
     * compared or stepped.
     */
    private lateinit var page: Page
    private lateinit var recommendAdapter: RecommendAdapter
    var recommendDialog : RecommendDialog? = null
    /**
     * Refreshed from listData.total on every response and compared with page.page to decide
     * whether reaching the list end fetches another page.
     */
    private var totalPage = 0
    /**
     * Current user from preferences; its uuid identifies the user's own entry, which
     * setRecommendListData may insert at index 0.
     */
    private var userBase: UserBaseBean? = null
    /**
     * Cleared on every full reload; when non-empty, setRecommendListData attaches it to userBase
     * and puts userBase at the list head.
     */
    private var userDtos_onekey: List<MyUserBaseBean>? = null
    /**
     * Animation of the item currently playing; it is stopped before any other clip starts.
     */
    var voiceAnimation: AnimationDrawable? = null
    /**
     * Clip currently playing, or null; tapping the item whose clip matches it stops playback
     * instead of restarting it.
     */
    var voiceString: String? = null
    private var recommedDialogInt = 3
    /**
     * Shared with RecommendAdapter, so it is changed in place with clear, add and addAll rather
     * than replaced.
     */
    private var totalList = java.util.ArrayList<UserBaseBean>()
    /**
     * Created on first use, attached in initView and detached in onDestroy.
     */
    private val mPresenter by lazy { RecommendPresenter() }
    private var isfirst = true
    /**
     * GridLayoutManager extends LinearLayoutManager, which lets the scroll listener cast it to
     * find the first visible position.
     */
    private var gridLayoutManager = GridLayoutManager(activity,1)


    override fun initView() {
        userBase = activity?.let { SpUtil.getUser(it,"userBase") as UserBaseBean? }

        // Attached before any request is made, so the presenter's callbacks have a view to reach.
        mPresenter.attachView(this)
        mLoging = activity?.let { LoadingDialog(it) }
        mLayoutStatusView = view!!.findViewById(R.id.multipleStatusView)
        view!!.findViewById<SwipeRefreshLayout>(R.id.rLayout).setProgressViewOffset(true,50,200)
        view!!.findViewById<SwipeRefreshLayout>(R.id.rLayout).setColorSchemeColors(
            ResourceUtils.getColor(R.color.colorTheme),
            ResourceUtils.getColor(R.color.colorGradientEnd))
        activity?.let { BaseActivity.getUserMine(it) }
        view!!.findViewById<SwipeRefreshLayout>(R.id.rLayout).setProgressBackgroundColorSchemeColor(Color.WHITE)
        // Pull-to-refresh restarts from page 1 and also tells the host "onekey", the same signal
        // sent on resume.
        view!!.findViewById<SwipeRefreshLayout>(R.id.rLayout).setOnRefreshListener {
            isfirst = false
            page.page = "1"
            doRequsteOneKeyList()
            onButtonPressed("onekey")
            mPresenter.requestRecommendBannerData(ActivityMessage("0"))
        }
        // First page, 20 per page; the refresh listener above only reads page when it fires, by
        // which time this line has run.
        page = Page("1", "20", "A")
        try {
            view!!.findViewById<MyRecyLview>(R.id.rvList1)?.layoutManager = gridLayoutManager
        }catch ( e :Exception){

        }
        view!!.findViewById<MyRecyLview>(R.id.rvList1).addItemDecoration(GridSpacingItemDecoration(1, 15, true))
        recommendAdapter = RecommendAdapter(R.layout.item_recommend,totalList)
        recommendAdapter.openLoadAnimation(1)
        recommendAdapter.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
                if (i == 0 && totalList[i].uuid== userBase?.uuid ) {
                    startOneKeyVideo()
                    return@OnItemClickListener
                }
                if (totalList[i].uuid== userBase?.uuid ) {
                    startOneKeyVideo()
                    return@OnItemClickListener
                }
                var uuid = totalList[i].uuid
                LogUtils.debug(TAG,"当前用户UUID userBase.uuid = ${userBase?.uuid} \n ++++ 第一次点击的主播UUID = $uuid")
                // For non-VIP users, the uuid of the first entry they open is stored under their
                // own uuid; later taps leave that value unchanged, because it is only written
                // while the stored value is empty.
                if (userBase?.isVip == "0")  {
                    context?.let {
                        if (SpUtil.get(
                                it,
                                userBase?.uuid.toString(),
                                ""
                            ) == ""
                        ) {
                            //保存第一个ID
                            activity?.let { SpUtil.put(it, userBase?.uuid.toString(), uuid) }
                        }

                    }

                }
                onCell(i)
            }
        recommendAdapter.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
                //动画资源必须用AnimationDrawable承载
                when (view.id) {
                    // Stops any running animation, then either toggles off the same clip or
                    // remembers this item's drawable and clip and starts playback, with the
                    // listener driving the animation.
                    R.id.voice_lay -> {
                        val voiceGifImageView =
                            adapter.getViewByPosition(this@RecommendFragment.view!!.findViewById<MyRecyLview>(R.id.rvList1), position,
                                R.id.voice_im) as ImageView
                        val data = totalList[position]
                        // The image is reset to voice_animation first so the cast to
                        // AnimationDrawable below gets an animation drawable.
                        voiceGifImageView.setImageResource(R.drawable.voice_animation)
                        if (voiceAnimation != null) {
                            voiceAnimation?.stop()
                        }
                        // A second tap on the item that is playing stops the audio and clears
                        // voiceString, so a third tap plays it again.
                        if (voiceString != null && voiceString == data.voice) {
                            AudioPlayManager.getInstance().stopPlay()
                            voiceString = null
                            return@OnItemChildClickListener
                        }
                        voiceAnimation = voiceGifImageView.drawable as AnimationDrawable
                        voiceString = data.voice
                        val uri = Uri.parse(voiceString)
                        AudioPlayManager.getInstance().startPlay(this.activity,
                            uri,
                            object : IAudioPlayListener {
                                // These callbacks read the voiceAnimation field, which by now
                                // points at this item's drawable.
                                override fun onStart(uri: Uri?) {
                                    //开始播放
                                    voiceAnimation!!.start()
                                }

                                override fun onStop(uri: Uri?) {
                                    //暂停播放
                                    voiceAnimation!!.stop()
                                }

                                override fun onComplete(uri: Uri?) {
                                    //完成播放
                                    voiceAnimation!!.stop()
                                    // Clearing the clip on completion makes the next tap on this
                                    // item start playback rather than stop it.
                                    voiceString = null
                                }

                            })
                    }
                }
            }
        view!!.findViewById<MyRecyLview>(R.id.rvList1)?.adapter = recommendAdapter
        view!!.findViewById<MyRecyLview>(R.id.rvList1)
            .addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    if ((newState == RecyclerView.SCROLL_STATE_IDLE)) {
                        // At idle, the last item is on screen when the first visible position plus
                        // the visible child count equals the item count; for example 15 + 5 = 20
                        // items, with page "1" and totalPage 3, requests page "2".
                        if ((view!!.findViewById<MyRecyLview>(R.id.rvList1)
                                .layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() + view!!.findViewById<MyRecyLview>(R.id.rvList1).childCount == view!!.findViewById<MyRecyLview>(R.id.rvList1).layoutManager!!.itemCount) {
                            //page.page 表示当前页数
                            if (this@RecommendFragment.page.page.toInt() < this@RecommendFragment.totalPage) {
                                // page.page is advanced before the request; setMoreData steps it
                                // back if that page comes back empty.
                                this@RecommendFragment.page.page =
                                    (this@RecommendFragment.page.page.toInt() + 1).toString()
                                this@RecommendFragment.mPresenter.requestMoreData(this@RecommendFragment.page)
                            }
                        }
                    }
                }
            })
    }


    private fun startOneKeyVideo() {
        // Returns early while a forbidden period is active; isGatChat has already shown the
        // dialog.
        if (isGatChat()) return
        val bundle = android.os.Bundle()
        bundle.putString("type", "0")
        bundle.putBoolean("isOnekey",true)
        bundle.putString("targetUuid", userBase?.uuid)
    }
    /**
     * Each lazy load restarts from page 1; doRequsteOneKeyList sets page 1 again and clears the
     * one-key list.
     */
    override fun lazyLoad() {
        page.page = "1"
        doRequsteOneKeyList()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home_recommend
    }

    override fun onClick(v: View?) {
        when (v) {
            // Only the refresh button that showEmpty registers is handled. It shows the loading
            // dialog and reloads page 1. The dialog is hidden after 1000 ms whether or not the
            // response has arrived, and the timer cancels itself after that single run.
            view!!.findViewById<Button>(R.id.refreshBT) -> {
                mLoging?.show()
                doRequsteOneKeyList()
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
     * Replaces the list rather than appending, so a first-page response wipes any pages loaded by
     * scrolling.
     */
    override fun setRecommendListData(listData: RecommenderListBean) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.rLayout).isRefreshing = false
        totalPage = listData.total
        var list = listData.userDtos
        totalList.clear()
        totalList.addAll(list)
        // The empty view appears only for an empty first page; any other result shows the content
        // view.
        if (list.isEmpty() && page.page == "1") {
            showEmpty()
        } else {
            mLayoutStatusView?.showContent()
        }
        // When one-key users are present, the current user carrying them in userList is put at
        // index 0, ahead of the fetched users.
        if (!userDtos_onekey.isNullOrEmpty()) {
            userBase?.userList = userDtos_onekey!!
            userBase?.let {
                totalList.add(0,
                    it
                )
            }
        }
        recommendAdapter.notifyDataSetChanged()
        if (isfirst) {
            val stringExtra = activity?.intent?.getStringExtra("new_user")
            if (stringExtra == "001") {
            }
        }

    }

    /**
     * Appends the page. An empty page steps page.page back by one, so the next scroll to the end
     * asks for that page again: page "3" returning nothing becomes "2", and the next load-more
     * requests "3".
     */
    override fun setMoreData(listData: RecommenderListBean) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.rLayout).isRefreshing = false
        mLayoutStatusView?.showContent()
        totalPage = listData.total
        var list = listData.userDtos
        if (list == null || list.isEmpty()) {
            page.page = (page.page.toInt() - 1).toString()
        }
        totalList.addAll(list)
        recommendAdapter.notifyDataSetChanged()
    }

    /**
     * Every resume notifies the host with "onekey".
     */
    override fun onResume() {
        super.onResume()
        onButtonPressed("onekey")
    }
    /**
     * Only network errors switch to the empty view, whose refresh button can retry; other errors
     * only stop the refresh spinner.
     */
    override fun showError(msg: String, errorCode: Int) {
        view!!.findViewById<SwipeRefreshLayout>(R.id.rLayout).isRefreshing = false
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            showEmpty()
        }
    }

    override fun showLoading() {
    }

    override fun dismissLoading() {
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Paired with attachView in initView.
        mPresenter.detachView()
    }

    /**
     * Opens AnchorDetailActivity for the tapped position, passing the target's uuid and nickName
     * plus the current user's uuid and VIP flag.
     */
    fun  onCell(posstion :Int){
        val bundle = android.os.Bundle()
        bundle.putString("targetUuid", totalList[posstion].uuid)
        bundle.putString("nikeName", totalList[posstion].nickName)
        bundle.putString("user_uuid", userBase?.uuid)
        bundle.putString("itself_isVip", userBase?.isVip)
        activity?.let { startActivity(it, bundle, AnchorDetailActivity::class.java) }
    }

    /**
     * Every full reload goes through here. It resets to page 1 and clears userDtos_onekey, so the
     * next list response adds no own-user entry at the head unless userDtos_onekey is set again
     * first.
     */
    @SuppressLint("CheckResult")
    fun doRequsteOneKeyList() {

        page.page = "1"
        userDtos_onekey = null
        mPresenter.requestRecommendListData(page)


    }

    @SuppressLint("StringFormatMatches")
    fun isGatChat(): Boolean {
        // isGatTimeLong is a stored time in milliseconds, defaulting to 0L; a value later than now
        // means the user is forbidden, and true is returned after showing ForbiddenDialag when
        // userBaseBean is non-null.
        if ((activity?.let { SpUtil.get(it,    "isGatTimeLong", 0L ) } as Long) > Date().time) {
            var dialag = userBaseBean?.let { ForbiddenDialag(activity!!, it) }
            dialag?.show()
            return true
        }
        return false
    }
    /**
     * Shows the empty state and routes refreshBT clicks to this fragment's onClick.
     */
    fun showEmpty() {
        mLayoutStatusView?.showEmpty()
        setOnClickListener(
            this,
            view!!.findViewById<Button>(R.id.refreshBT)
        )
    }

    fun setListener(listener1: OnFragmentInteractionListener) {
        this.listener = listener1
    }

    /**
     * Does nothing when no listener is set or after onDetach has cleared it.
     */
    fun onButtonPressed(uri: String) {
        listener?.onFragmentInteraction(uri)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Starts the analytics page; the same name is ended in onFragmentPause so the start and
        // end events pair up.
        MobclickAgent.onPageStart("推荐主播"+this.javaClass.simpleName)
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        MobclickAgent.onPageEnd("推荐主播"+this.javaClass.simpleName)
    }

    interface OnFragmentInteractionListener {
        fun onFragmentInteraction(uri: String)
    }
}
