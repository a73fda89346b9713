/*
 * Runs a vertically paged short-video feed: a ViewPagerLayoutManager on the RecyclerView reports
 * page selection and release back to this class, which then starts or stops the ListVideoView in
 * the view holder at that layout position. Feed pages come through DynamicPresenter into
 * setDynamicData, which fills mDatas, the same list the adapter holds and the one that item clicks
 * and page callbacks index by position. mPosiion holds the current page and is shared by play,
 * pause, resume, toggle and refresh. The gift button opens a GiftDialog, and a successful send
 * lowers the local balance, sends a custom gift message over JMessage and plays a gift animation
 * through GiftControl. initView has to run first, since it attaches the presenter, creates mPage
 * and builds the list.
 */
package com.melrimex.chat.melrimex.dvl

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.OrientationHelper
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetReceiptDetailsCallback
import cn.jpush.im.android.api.content.CustomContent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.api.BasicCallback
import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.StartAVideoCall2Activity
import com.melrimex.chat.melrimex.base.BaseFragment
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dvl.adapter.VideoAdapter
import com.melrimex.chat.melrimex.dvl.listvideo.ListVideoView
import com.melrimex.chat.melrimex.dvl.manager.OnViewPagerListener
import com.melrimex.chat.melrimex.dvl.manager.ViewPagerLayoutManager
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.DynamicContract
import com.melrimex.chat.melrimex.mvp.model.bean.DynamicRequestBean
import com.melrimex.chat.melrimex.mvp.model.bean.DynamicResponseBean
import com.melrimex.chat.melrimex.mvp.model.bean.DynamicVideoUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.presenter.DynamicPresenter
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.utils.GsonEntity
import com.melrimex.chat.melrimex.utils.PackageNameKey
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.utils.SpUtil

import java.util.Date

import kotlin.TypeCastException

import kotlinx.android.synthetic.main.fragment_new_vl.*

import org.dync.giftlibrary.GiftControl
import org.dync.giftlibrary.widget.CustormAnim
import org.dync.giftlibrary.widget.GiftModel

import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Serves three roles: BaseFragment lifecycle hooks (initView, lazyLoad, onFragmentResume/Pause),
 * OnViewPagerListener page events (onInitComplete, onPageSelected, onPageRelease) and
 * DynamicContract.View results (feed data, gift list, gift send, loading state).
 */
class NewFragment : BaseFragment(), OnViewPagerListener, DynamicContract.View {
    //礼物操作类
    private val giftControl by lazy { GiftControl(activity as Context) }
    /**
     * Created in initView and used with !! afterwards, so it must not be read before initView.
     */
    private var mViewPagerLayoutManager: ViewPagerLayoutManager? = null
    /**
     * Layout position of the current page. playVideo sets it, but releaseVideo writes it too, so
     * between a page release and the next selection it names the released page.
     */
    var mPosiion = 0
    /**
     * Item the user last acted on: set by item clicks, page selection and onInitComplete, and read
     * as the recipient by sendVideoCall, sendGift and getSendGiftSuccess.
     */
    var dynamicVideoUserBean: DynamicVideoUserBean? = null
    //礼物选择对话框
    private var giftDialog: GiftDialog? = null
    /**
     * Null until getAllGiftListSucess runs; sendGift refuses to open the dialog while it is null
     * or empty.
     */
    private var giftList: ArrayList<Gift>? = null
    //用户余额
    var balance: Int? = 0
    /**
     * Gift picked last in the dialog; getSendGiftSuccess reads it for the balance deduction and
     * the message fields.
     */
    private var selectGift: Gift? = null
    private var mVideoAdapter: VideoAdapter? = null
    /**
     * 分页参数
     */
    private var mPage: Page? = null
    /**
     * 总页数
     */
    private var totalPage = 0
    /**
     * Attached in initView and detached in onDestroy.
     */
    private val mPresenter: DynamicPresenter by lazy { DynamicPresenter() }
    /**
     * Backing list for the feed; the adapter gets this same list through addData, so changes here
     * show after notifyDataSetChanged.
     */
    private var mDatas = arrayListOf<DynamicVideoUserBean>()


    companion object {
        // Sent as the first argument of every DynamicRequestBean this class builds.
        const val NEW = "0"
        // Each read builds a new fragment with an empty argument Bundle.
        val instances: NewFragment
            get() {
                val args = Bundle()

                val fragment = NewFragment()
                fragment.arguments = args
                return fragment
            }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_new_vl
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView() {
        // Attached before the requests made later in this method, whose results come back to this
        // view.
        mPresenter.attachView(this)

        // Page fields are strings; setDynamicData compares page to "1" to decide between replacing
        // and appending.
        mPage = Page("1", "50", "")
        // Spinner moves from 50 px to 200 px from the top, with no scale animation.
        refreshDynamic.setProgressViewOffset(false, 50, 200)
        refreshDynamic.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme),
                ResourceUtils.getColor(R.color.colorGradientEnd))
        refreshDynamic.setProgressBackgroundColorSchemeColor(Color.WHITE)
        refreshDynamic.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Stops the current video before position and page reset; lazyLoad then fetches
                // page "1", and setDynamicData clears mDatas for that page, so the refresh
                // replaces the feed.
                releaseVideo(mPosiion)
                mPosiion = 0
                mPage!!.page = "1"
                mPage!!.rows = "50"
                lazyLoad()
            }
        })

        // Starting balance comes from the stored user; getSendGiftSuccess lowers it locally later.
        val getUserBaseBean = getUserBaseBean()
        balance = getUserBaseBean?.balance

        mViewPagerLayoutManager = ViewPagerLayoutManager(
                activity, OrientationHelper.VERTICAL)
        // Routes page events to onInitComplete, onPageSelected and onPageRelease.
        mViewPagerLayoutManager!!.setOnViewPagerListener(this)
        newVideoRV.setOnTouchListener { v, event ->
            // 松手时若第一项位于顶部则停止滚动
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                }
                MotionEvent.ACTION_UP -> {
                    // Only acts when the finger lifts while still dragging, the snap page is 0,
                    // the first child sits exactly at y 0 and there is content further down.
                    if (newVideoRV.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (mViewPagerLayoutManager!!.findSnapPosition() == 0) {
                            val topChildView = newVideoRV.getChildAt(0)
                            if (topChildView.y == 0f) {
                                if (newVideoRV.canScrollVertically(1)) {
                                    newVideoRV.stopScroll()
                                }
                            }
                        }
                    }

                }
            }

            // Returning false leaves the event to RecyclerView, so normal scrolling still runs.
            false
        }

        newVideoRV.layoutManager = mViewPagerLayoutManager
        newVideoRV.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // State is idle
                        val firstVisibleItem = newVideoRV.childCount
                        val lastVisibleItem =
                                newVideoRV.layoutManager!!.itemCount
                        // First visible position plus child count equals itemCount only when the
                        // last item is on screen: with 50 items, first visible 49 and one child,
                        // 49 + 1 = 50 triggers the next page.
                        val lastVisiblePosition =
                                (newVideoRV.layoutManager as ViewPagerLayoutManager).findFirstVisibleItemPosition() + firstVisibleItem
                        if (lastVisiblePosition == lastVisibleItem) {
                            // total from the response is used as the page count: page "1" with
                            // totalPage 3 requests page "2"; once page reaches totalPage nothing
                            // more is fetched.
                            val page = mPage!!.page.toInt()
                            if (page < totalPage) {
                                mPage?.page = (page + 1).toString()
                                mPage?.let { mPresenter.getDynamicData(DynamicRequestBean(NEW, it.page, it.rows)) }
                            }
                        }
                    }
                }
            }
        })
        mVideoAdapter = VideoAdapter(activity, newVideoRV)
        mVideoAdapter?.setOnItemClickListener(object : VideoAdapter.OnItemClickListener {
            override fun onItemChildClick(v: View?, viewName: VideoAdapter.ViewName?, position: Int) {
                // Set before branching so each button below acts on the tapped item.
                dynamicVideoUserBean = mDatas[position]
                when (v?.id) {
                    R.id.send_gift -> {//送礼物
                        sendGift()
                    }
                    R.id.video_call -> {//视频
                        // A muted user gets a toast and no call.
                        if (isGatChat())
                            return
                        sendVideoCall()
                    }
                    R.id.anchorHead -> {//主页面
                        // AnchorDetailActivity gets the recipient under the keys targetUuid and
                        // nikeName.
                        val bundle = Bundle()
                        bundle.putString("targetUuid", dynamicVideoUserBean?.userUuid)
                        bundle.putString("nikeName", dynamicVideoUserBean?.userName)
                        activity?.let { startActivity(it, bundle, AnchorDetailActivity::class.java) }
                    }
                    R.id.iv_player -> {//播放
                        playOrPause()
                    }

                }
            }

            // A tap anywhere on an item toggles the page at mPosiion, not the tapped position.
            override fun onItemClick(adapter: VideoAdapter?, view: View?, position: Int) = playOrPause()
        })
        newVideoRV.adapter = mVideoAdapter
        // Gives the adapter the shared list while it is still empty; setDynamicData fills it
        // later.
        mVideoAdapter!!.addData(mDatas)
        // Gift list is fetched once per initView; getAllGiftListSucess stores it.
        mPresenter.getAllGiftList(Empty())
        giftControl.setGiftLayout(ll_giftshow, 4)
                .setHideMode(false)//是否自动隐藏礼物动画
                .setCustormAnim(CustormAnim())//设置自定义动画效果
    }

    /**
     * 判断是否处于禁言模式
     */
    @Suppress("UNCHECKED_CAST")
    fun isGatChat(): Boolean {
        // Reads a stored time in milliseconds (default 0L); the user counts as muted while it lies
        // in the future, and a stored 0 never mutes.
        val isGatTimeLong = activity?.let { SpUtil[it, "isGatTimeLong", 0L] } as Long
        if (isGatTimeLong > Date().time) {
            // The toast shows the stored user's stopEndTime, not the stored timestamp.
            showToast(getString(R.string.is_in_gat, getUserBaseBean()?.stopEndTime))
            return true
        }
        return false
    }

    /**
     * 发送视频
     */
    private fun sendVideoCall() {
        dynamicVideoUserBean?.type = "1"
        // Copies the feed item into a UserBaseBean through GsonEntity, then fills uuid and
        // nickName from userUuid and userName, the names this bean uses.
        val userBaseBean = GsonEntity.modelAconvertoB(dynamicVideoUserBean, UserBaseBean::class.java)
        userBaseBean.uuid = dynamicVideoUserBean?.userUuid
        userBaseBean.nickName = dynamicVideoUserBean?.userName
        // The call starts only when videoCost is present and a stored user exists; a non-numeric
        // videoCost makes toInt throw. The last argument is true when the stored user's anchorType
        // is "1".
        dynamicVideoUserBean?.videoCost?.let {
            val videoCost = it.toInt()
            getUserBaseBean()?.let {
                StartAVideoCall2Activity.startVideo(videoCost, userBaseBean, it, activity!!, true,
                        getUserBaseBean()?.anchorType!!.equals("1"))
            }
        }
    }

    override fun lazyLoad() {
        // Requests whatever mPage holds; the answer arrives in setDynamicData, or showError on
        // failure.
        val page = mPage!!.page
        val rows = mPage!!.rows
        mPresenter.getDynamicData(DynamicRequestBean(NEW, page, rows))
    }

    override fun setDynamicData(dynamicResponseBean: DynamicResponseBean) {
        refreshDynamic.isRefreshing = false
        // Sets the limit that the scroll listener checks before fetching more.
        totalPage = dynamicResponseBean.total.toInt()
        val pstDatas = dynamicResponseBean.videos
        // An empty or missing result resets page to "1" and leaves mDatas and the adapter contents
        // as they were.
        if (pstDatas == null || pstDatas.isEmpty()) {
            mPage!!.page = "1"
        } else {
            // Page "1" replaces the list; later pages append, so page 2 with 50 items takes mDatas
            // from 50 to 100 entries.
            if (mPage!!.page == "1") {
                mDatas.clear()
            }
            mDatas.addAll(pstDatas)
            mVideoAdapter!!.addData(mDatas)
        }
        LogUtils.debug("setDynamicData === $totalPage     + mDatas = ${mDatas.size}")
        // Runs on every response, empty ones included.
        mVideoAdapter!!.notifyDataSetChanged()
    }

    override fun showLoading() {

    }

    override fun showError(msg: String, errorCode: Int) {
        // On error the spinner stops and the message is not shown.
        refreshDynamic.isRefreshing = false
    }

    override fun dismissLoading() {
        refreshDynamic.isRefreshing = false
    }

    override fun onClick(v: View?) {

    }

    override fun onDestroy() {
        // Detaches the presenter, then stops the current video; any exception from the release is
        // ignored.
        mPresenter.detachView()
        try {
            releaseVideo(mPosiion)
        } catch (e: Exception) {
        }

        super.onDestroy()
    }

    override fun onInitComplete() {
        // Called once the layout manager first lays out; plays page mPosiion, 0 after initView or
        // refresh.
        dynamicVideoUserBean = mDatas[mPosiion]
        playVideo(mPosiion)
    }

    override fun onPageSelected(position: Int, isBottom: Boolean) {
        dynamicVideoUserBean = mDatas[position]
        playVideo(position)
    }

    /**
     * Stops the page leaving the screen; releaseVideo also moves mPosiion to it.
     */
    override fun onPageRelease(isNext: Boolean, position: Int) {
        releaseVideo(position)
    }

    /**
     * 播放视频
     * @param position
     */
    private fun playVideo(position: Int) {
        try {
            // Set first, so pause, resume and toggle target this page even when its holder is not
            // laid out yet.
            mPosiion = position
            val holder = newVideoRV
                    .findViewHolderForLayoutPosition(position) as VideoAdapter.VideoViewHolder?
            val bean = mVideoAdapter?.getDataByPosition(position)
            // No holder means nothing starts; a page already playing is not prepared again.
            if (null != holder && !holder.videoView.isPlaying) {
                holder.videoView.setVideoPath(bean?.resourceUrl)
                // On the rendering-start info code the cover image is hidden, so it stays up until
                // the first frame draws; returning false leaves the info to other handlers.
                holder.videoView.mediaPlayer.setOnInfoListener(IMediaPlayer.OnInfoListener { _, what, _ ->
                    when (what) {
                        3// 即 MEDIA_INFO_VIDEO_RENDERING_START
                        -> {
                            holder.sdvCover.visibility = View.INVISIBLE
                        }
                    }
                    false

                }
                )
                holder.videoView.setOnVideoProgressUpdateListener(object : ListVideoView.OnVideoProgressListener {
                    override fun onProgress(progress: Float, duration: Long) {
                    }
                })
                holder.videoView.setLooping(true)
                // Preparation runs asynchronously, with looping on; the play icon hides at once.
                holder.videoView.prepareAsync()
                holder.ivPlayer.visibility = View.GONE
            }
        } catch (e: TypeCastException) {
            e.printStackTrace()
        }

    }

    /**
     * 释放掉视频
     * @param index
     */
    fun releaseVideo(index: Int) {
        try {
            mPosiion = index
            // The cast to a non-null holder throws when the page is off-screen, and the catch
            // turns that into a no-op.
            val holder = newVideoRV
                    .findViewHolderForLayoutPosition(index) as VideoAdapter.VideoViewHolder
            // Stops playback and shows the cover again, so a later playVideo on this page starts
            // from setVideoPath.
            holder.videoView.stopPlayback()
            holder.sdvCover.visibility = View.VISIBLE
            holder.ivPlayer.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 释放掉视频
     * @param index
     */
    fun releaseVideo1(index: Int) {
        try {
            mPosiion = index
            val holder = newVideoRV
                    .findViewHolderForLayoutPosition(index) as VideoAdapter.VideoViewHolder
            holder.videoView.stopPlayback()
            // Differs from releaseVideo by also calling release() on the view, and its catch only
            // takes TypeCastException.
            holder.videoView.release()
            holder.sdvCover.visibility = View.VISIBLE
            holder.ivPlayer.visibility = View.GONE
        } catch (e: TypeCastException) {
            e.printStackTrace()
        }

    }

    override fun onFragmentResume() {
        super.onFragmentResume()
        // Restarts the current page without preparing it again.
        rePlayVideo()
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        pauseVideo()

        // The pause is repeated at 600 ms and 1000 ms by one-shot Timers that post to the main
        // thread. Playback that starts again
        // shortly after the fragment pauses is then paused as well. Each call swallows its own
        // exceptions.
        val timer1 = java.util.Timer()
        timer1.schedule(object : java.util.TimerTask() {
            override fun run() {
                activity?.runOnUiThread { pauseVideo() }
                // Cancelling after the single run lets the Timer's thread end.
                timer1.cancel()
            }
        }, 600)
        val timer2 = java.util.Timer()
        timer2.schedule(object : java.util.TimerTask() {
            override fun run() {
                activity?.runOnUiThread { pauseVideo() }
                timer2.cancel()
            }
        }, 1000)
    }

    override fun getAllGiftListSucess(getAllGiftListBean: GetAllGiftListBean) {
        // Stores the list that sendGift checks before it opens the dialog.
        giftList = getAllGiftListBean.giftList
    }

    override fun getSendGiftSuccess(flagBean: FlagBean) {
        if (selectGift != null) {
            // Balance is lowered locally by the gift's cost, not reloaded: 100 with a 20-cost gift
            // shows 80 in the dialog.
            balance = balance?.minus(selectGift!!.giftCost)
        }
        balance?.let { giftDialog?.setBalance(it) }
        showToast("赠送成功")

        val customContent = CustomContent()
        customContent.setStringValue("type", "Gift")
        customContent.setStringValue("userUuidReceive", dynamicVideoUserBean?.userUuid)
        customContent.setStringValue("giftName", selectGift?.giftName)
        customContent.setStringValue("giftIcon", selectGift?.giftIcon)
        customContent.setNumberValue("giftCost", selectGift?.giftCost)
        // The app key comes from the recipient's packageName; a null packageName reaches getAppKey
        // as the text "null".
        val appKey = PackageNameKey.getAppKey((dynamicVideoUserBean?.packageName.toString() + ""))
        // Reuses the existing single conversation with the recipient or creates one.
        var singleConversation: Conversation? = JMessageClient.getSingleConversation(dynamicVideoUserBean?.userUuid, appKey) ?: Conversation.createSingleConversation(dynamicVideoUserBean?.userUuid, appKey)
        val info = singleConversation?.targetInfo as UserInfo
        val message = singleConversation?.createSendMessage(customContent)!!
        message.setOnSendCompleteCallback(object : BasicCallback() {
            override fun gotResult(code: Int, s: String?) {
                if (code == 0) {
                    message.unreceiptCnt
                    message.getReceiptDetails(object : GetReceiptDetailsCallback() {
                        override fun gotResult(p0: Int, p1: String?, p2: MutableList<ReceiptDetails>?) {
                        }
                    })
                }
            }
        })
        // Sent with read receipts enabled; the completion callback above runs when JMessage
        // reports the result.
        message.let { sendSingeMessage(it) }
        // One animation entry per successful send, with the sender taken from the stored user and
        // the current time.
        val giftModel = GiftModel()
        giftModel.setGiftId(selectGift?.uuid)
                .setGiftName(selectGift?.giftName)
                .setGiftCount(1)
                .setGiftPic(selectGift?.giftIcon)
                .setSendUserId(getUserBaseBean()?.uuid)
                .setSendUserName(getUserBaseBean()?.nickName)
                .setSendUserPic(getUserBaseBean()?.headImg)
                .setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(false)
        giftControl.loadGift(giftModel)
    }


    /**
     * 礼物消息
     *
     * @param msg
     */
    fun sendSingeMessage(msg: Message) {
        val msmOp = MessageSendingOptions()
        // Marks one pending receipt and asks for a read receipt in the options before sending.
        msg.unreceiptCnt = 1
        msmOp.isNeedReadReceipt = true
        JMessageClient.sendMessage(msg, msmOp)
    }

    /**
     * 发送礼物
     */
    private fun sendGift() {
        // Shows a toast and no dialog until a non-empty gift list has arrived.
        if (null == giftList || giftList!!.isEmpty()) {
            showToast("获取礼物列表出错")
        } else {
            if (null == giftDialog) {
                // Dialog is built once and reused; the first time its balance comes from the
                // stored user, later from the local balance field.
                giftDialog = GiftDialog(activity!!, R.style.GiftDialogStyle, getUserBaseBean()?.balance!!, giftList!!)
                giftDialog?.setOnSelectListener(object : GiftDialog.OnSelectListener {
                    override fun selectData(gift: Gift) {
                        selectGift = gift
                        // The listener reads dynamicVideoUserBean when a gift is picked, so a
                        // reused dialog sends to the item tapped last. The first argument is 1
                        // here.
                        val sendGift = SendGift(1, gift.uuid, dynamicVideoUserBean?.userUuid!!)
                        mPresenter.getSendGift(sendGift)
                    }
                })
                giftDialog?.show()
                getUserBaseBean()?.balance?.let { giftDialog!!.setBalance(it) }

                // For a stored user of type "1" setVisibale(false) is applied; the reuse branch
                // below keeps the same rule.
                if (getUserBaseBean()?.type == "1") {
                    giftDialog?.setVisibale(false)
                }
            } else {
                giftDialog?.show()
                balance?.let { giftDialog?.setBalance(it) }
                giftDialog?.setVisibale(getUserBaseBean()?.type != "1")
            }
        }
    }

    /**
     * 播放或暂停
     */
    private fun playOrPause() {
        try {
            val holder = newVideoRV
                    .findViewHolderForLayoutPosition(mPosiion) as VideoAdapter.VideoViewHolder?
            if (holder?.videoView?.isPlaying!!) {
                holder.videoView?.pause()
                // Pausing shows the play icon; starting hides it.
                holder.ivPlayer?.visibility = View.VISIBLE
            } else {
                holder.videoView?.start()
                holder.ivPlayer?.visibility = View.GONE
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }

    }

    /**
     * 开始播放
     */
    private fun rePlayVideo() {
        try {
            val holder = newVideoRV
                    .findViewHolderForLayoutPosition(mPosiion) as VideoAdapter.VideoViewHolder?
            holder?.videoView?.start()
            holder?.ivPlayer?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 暂停播放
     */
    fun pauseVideo() {
        try {
            val holder = newVideoRV
                    .findViewHolderForLayoutPosition(mPosiion) as VideoAdapter.VideoViewHolder?
            holder?.videoView?.pause()
            holder?.ivPlayer?.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
