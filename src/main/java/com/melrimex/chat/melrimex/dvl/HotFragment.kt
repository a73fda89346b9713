/*
 * Shows a vertically paged feed of short videos with one item per screen and plays only the item
 * that is selected. The feed is loaded page by page through DynamicPresenter, and the items are
 * collected in mDatas, which the adapter shares. The snapping layout manager calls back into this
 * fragment on selection and release. playVideo, releaseVideo, pauseVideo, rePlayVideo and
 * playOrPause all act on the view holder at mPosiion, the current layout position. The fragment
 * also starts video calls and sends gifts: the gift list must arrive before sendGift can open its
 * dialog, and selectGift must be set before getSendGiftSuccess updates the balance, sends a chat
 * message and runs the gift animation.
 */
package com.melrimex.chat.melrimex.dvl

import android.graphics.Color
import android.os.Bundle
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

import kotlinx.android.synthetic.main.fragment_hot_vl.*

import org.dync.giftlibrary.GiftControl
import org.dync.giftlibrary.util.ThreadUtil
import org.dync.giftlibrary.widget.CustormAnim
import org.dync.giftlibrary.widget.GiftModel

import tv.danmaku.ijk.media.player.IMediaPlayer

class HotFragment : BaseFragment(), OnViewPagerListener, DynamicContract.View {

    /**
     * Created on first use in init from the host activity, and from then on it animates the gifts
     * that getSendGiftSuccess queues into ll_giftshow.
     */
    private val giftControl by lazy {
        GiftControl(activity)
    }

    companion object {
        /**
         * Builds the fragment with an empty argument bundle, so no value is passed in through
         * arguments.
         */
        fun getInstances(): HotFragment {
            val fragment = HotFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Category code sent as the first field of every DynamicRequestBean. Because it lives in
         * the companion object, every HotFragment instance shares one value, and setHOT overwrites
         * it.
         */
        var HOT = "1"
    }


    /**
     * Attached in initView and detached in onDestroy, so the view callbacks below only arrive
     * between those two calls.
     */
    private val mPresenter by lazy {
        DynamicPresenter()
    }
    /**
     * Paging cursor whose page and rows are kept as strings, with page counting up from "1". It is
     * null until initView, and every later use reads it with !!.
     */
    private var mPage: Page? = null
    /**
     * Taken from the response total and compared with the current page number to decide whether
     * another page may be requested.
     */
    private var totalPage: Int = 0
    private var mVideoAdapter: VideoAdapter? = null
    private var mViewPagerLayoutManager: ViewPagerLayoutManager? = null
    /**
     * Collects all videos loaded so far. A page "1" response clears it first, and later pages are
     * appended to it.
     */
    private var mDatas: ArrayList<DynamicVideoUserBean> = ArrayList()
    /**
     * Holds the item that call, gift and profile actions work on. It is updated on page selection,
     * on init completion and on each child click.
     */
    var dynamicVideoUserBean: DynamicVideoUserBean? = null

    /**
     * Stays false until the first onFragmentResume. Before that point onInitComplete does not
     * play. After it, a resume calls rePlayVideo instead of preparing the video again.
     */
    var inOneIn = false
    /**
     * Layout position of the current video. Besides playVideo, releaseVideo also writes it, and
     * refresh and setHOT reset it to 0 after releasing.
     */
    var mPosiion = 0
    var ishow = false



    override fun getLayoutId(): Int {
        return R.layout.fragment_hot_vl
    }

    override fun onClick(v: View?) {
    }

    /**
     * Switches the feed category, then takes the same steps as pull-to-refresh: shows the spinner,
     * stops the current video, resets to page "1" with 50 rows and reloads.
     */
    fun  setHOT (hot: String)
    {
        HOT = hot
        refreshDynamic.isRefreshing = true
        releaseVideo(mPosiion)
        mPosiion = 0
        mPage!!.page = "1"
        mPage!!.rows = "50"
        lazyLoad()
    }

    override fun initView() {
        mPresenter.attachView(this)

        // Must run before init and lazyLoad, because both read mPage with !!.
        mPage = Page("1","50","")
        refreshDynamic.setProgressViewOffset(false, 50, 200)
        refreshDynamic.setColorSchemeColors(ResourceUtils.getColor(R.color.colorTheme), ResourceUtils.getColor(R.color.colorGradientEnd))
        refreshDynamic.setProgressBackgroundColorSchemeColor(Color.WHITE)
        refreshDynamic.setOnRefreshListener {
            releaseVideo(mPosiion)
            mPosiion = 0
            mPage!!.page = "1"
            mPage!!.rows = "50"
            lazyLoad()
        }
        // Captured once from the stored user bean. From then on it is only changed locally by
        // getSendGiftSuccess.
        balance = getUserBaseBean()?.balance
        init()
    }

    var balance : Int? = 0

    fun init() {
        // Lays out one item per page vertically and reports onInitComplete, onPageSelected and
        // onPageRelease back to this fragment.
        mViewPagerLayoutManager = ViewPagerLayoutManager(activity, OrientationHelper.VERTICAL)
        mViewPagerLayoutManager!!.setOnViewPagerListener(this)

        // When the finger lifts during a drag while the snap position is item 0, that item's top
        // sits at y 0, and the list can still scroll down, the scroll is stopped. Returning false
        // lets the RecyclerView handle the touch as usual.
        hotVideoList.setOnTouchListener { v, event ->
            when(event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                }
                MotionEvent.ACTION_UP -> {
                    if (this.hotVideoList.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        if (this.mViewPagerLayoutManager!!.findSnapPosition() == 0) {
                            if (this.hotVideoList.getChildAt(0).y == 0f) {
                                if (this.hotVideoList.canScrollVertically(1)) {
                                    hotVideoList.stopScroll()
                                }
                            }
                        }
                    }
                }
            }
            false
        }

        hotVideoList.layoutManager = mViewPagerLayoutManager
        hotVideoList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val childCount = hotVideoList.childCount
                    val itemCount = hotVideoList.layoutManager!!.itemCount
                    val firstVisibleItem = (hotVideoList.layoutManager as ViewPagerLayoutManager).findFirstVisibleItemPosition()
                    // Fires when the last loaded item is on screen. For example, with 50 items and
                    // item 49 as the first visible one with 1 attached child, 1 + 49 = 50, so page
                    // 2 is requested if totalPage is above 1.
                    if (childCount + firstVisibleItem == itemCount) {
                        val page = mPage!!.page.toInt()
                        if (page < totalPage) {
                            mPage?.let {
                                // The page is advanced before the request is sent, so
                                // setDynamicData sees a page other than "1" and appends instead of
                                // clearing.
                                it.page = (page + 1).toString()
                            }
                            mPage?.let {
                                mPresenter.getDynamicData(DynamicRequestBean(HOT,it.page,it.rows))
                            }
                        }
                    }
                }
            }
        })
        mVideoAdapter = VideoAdapter(activity, hotVideoList)
        mVideoAdapter!!.setOnItemClickListener(object : VideoAdapter.OnItemClickListener {
            override fun onItemClick(adapter: VideoAdapter, view: View, position: Int) {
                playOrPause()
            }

            override fun onItemChildClick(v: View, viewName: VideoAdapter.ViewName, position: Int) {
                // The position indexes mDatas directly, which only works while the adapter shows
                // that same list in the same order.
                dynamicVideoUserBean = mDatas[position]
                when (v.id) {
                    R.id.video_call -> {
                        // A video call is blocked while the stored block time is still in the
                        // future.
                        if(isGatChat()){
                            return
                        }
                        sendVideoCall()
                    }
                    R.id.send_gift -> {
                        sendGift()
                    }
                    R.id.anchorHead -> {
                        val bundle = Bundle()
                        bundle.putString("targetUuid", dynamicVideoUserBean?.userUuid)
                        bundle.putString("nikeName", dynamicVideoUserBean?.userName)
                        activity?.let {
                            BaseFragment.startActivity(it, bundle, AnchorDetailActivity::class.java)
                        }
                    }
                    R.id.iv_player -> {
                        playOrPause()

                    }
                }

            }

        })
        hotVideoList.adapter = mVideoAdapter
        // Hands the shared list to the adapter. Later loads change this same list and then call
        // notifyDataSetChanged.
        mVideoAdapter!!.addData(mDatas)

        //获取礼物列表
        mPresenter.getAllGiftList( Empty())
        // Gift animations are shown inside ll_giftshow, and setHideMode is set to false.
        giftControl.setGiftLayout(ll_giftshow, 4).setHideMode(false)
                .setCustormAnim(CustormAnim())
    }

    private var selectGift : Gift? = null
    private var giftList : ArrayList<Gift>? = null
    private var giftDialog: GiftDialog? = null


    /**
     * Requests the page and row count currently held in mPage. The spinner is cleared after 3000
     * ms even if no response or error ever arrives.
     */
    override fun lazyLoad() {
        val bean =  DynamicRequestBean(HOT,mPage!!.page, mPage!!.rows)
        mPresenter.getDynamicData(bean)
        refreshDynamic.postDelayed(
                {
                    refreshDynamic.isRefreshing = false
                }, 3000)
    }

    /**
     * An empty video list resets the cursor to page "1" and keeps the items already shown.
     * Otherwise a page "1" response replaces the list and later pages append to it. For example,
     * 50 videos followed by a second page of 30 gives 80 items.
     */
    override fun setDynamicData(dynamicResponseBean: DynamicResponseBean) {
        refreshDynamic.isRefreshing = false
        // total must be a numeric string, because toInt throws on anything else.
        totalPage = dynamicResponseBean.total.toInt()
        if (dynamicResponseBean?.videos.isNullOrEmpty()) {
            mPage!!.page = "1"
        } else {
            if (mPage!!.page.equals("1")) {
                mDatas.clear()
            }
            mDatas.addAll(dynamicResponseBean.videos)
            mVideoAdapter!!.addData(mDatas)
        }
        LogUtils.debug("setDynamicData === "+ totalPage + "     + mDatas = " +mDatas.size)
        mVideoAdapter!!.notifyDataSetChanged()
    }

    override fun dismissLoading() {
        refreshDynamic.isRefreshing = false
    }

    override fun showError(msg: String, errorCode: Int) {
        refreshDynamic.isRefreshing = false
    }

    override fun onDestroy() {
        mPresenter.detachView()
        releaseVideo(mPosiion)
        super.onDestroy()
    }
    override fun onResume() {
        super.onResume()

    }
    override fun showLoading() {
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
    }

    /**
     * Marks the current item. Playback starts here only if the fragment has already been resumed
     * once; otherwise onFragmentResume starts it.
     */
    override fun onInitComplete() {
        dynamicVideoUserBean = mDatas[mPosiion]
        if (inOneIn) {
            playVideo(mPosiion)
        }
    }

    override fun onPageSelected(position: Int, isBottom: Boolean) {
        // Any exception from indexing mDatas or from playback is caught and ignored, so playback
        // stays as it was.
        try {
            dynamicVideoUserBean = mDatas[position]
            playVideo(position)
        }catch (e :Exception){

        }
    }

    override fun onPageRelease(isNext: Boolean, position: Int) {
            releaseVideo(position)
    }

    /**
     * Prepares and starts the video at this position only if its player is not already playing.
     * The URL comes from the adapter data, the video loops, and preparation runs asynchronously.
     * The cover stays up until the first frame renders.
     */
    private fun playVideo(position: Int) {
        try {
            mPosiion = position
            var viewHolder: VideoAdapter.VideoViewHolder =
                    this.hotVideoList.findViewHolderForLayoutPosition(position) as VideoAdapter.VideoViewHolder
            var videoInfo: DynamicVideoUserBean? = mVideoAdapter?.getDataByPosition(position)
            if (viewHolder != null) {
                if (!viewHolder.videoView.isPlaying()) {
                    viewHolder.videoView.setVideoPath(videoInfo?.resourceUrl)
                    viewHolder.videoView.getMediaPlayer().setOnInfoListener(object : IMediaPlayer.OnInfoListener {
                        override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
                            when (what) {
                                // The cover image and progress view are hidden only once the first
                                // video frame has rendered, so no blank surface shows while the
                                // player is preparing.
                                IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START ->{
                                        viewHolder.sdvCover.visibility = View.INVISIBLE
                                        viewHolder.progress_view.visibility = View.INVISIBLE
                                }


                            }
                            return false
                        }

                    })
                    viewHolder.videoView.setOnVideoProgressUpdateListener(object : ListVideoView.OnVideoProgressListener {
                        override fun onProgress(currentPosition: Float, length: Long) {
                        }

                    })
                    viewHolder.videoView.setLooping(true)
                    viewHolder.videoView.prepareAsync()
                    viewHolder.ivPlayer.visibility = View.GONE
                }
            }
        }catch (e :NullPointerException){
            e.printStackTrace()
        }
    }

    /**
     * Stops the player at this position and shows its cover again, so the next playVideo starts
     * from the cover. It also writes this position into mPosiion.
     */
    fun releaseVideo(position: Int) {
        try {
            mPosiion = position
            var viewHolder: VideoAdapter.VideoViewHolder =
                    this.hotVideoList.findViewHolderForLayoutPosition(position) as VideoAdapter.VideoViewHolder
            if (viewHolder != null) {
                viewHolder.videoView?.stopPlayback()
                viewHolder.sdvCover?.visibility = View.VISIBLE
                viewHolder.ivPlayer?.visibility = View.GONE
            }
        }catch (e :Exception){
            e.printStackTrace()
        }

    }
    /**
     * Works like releaseVideo but also calls release on the player after stopping it.
     */
    fun releaseVideo1(position: Int) {
        try {
            mPosiion = position
            var viewHolder: VideoAdapter.VideoViewHolder =
                    this.hotVideoList.findViewHolderForLayoutPosition(position) as VideoAdapter.VideoViewHolder
            if (viewHolder != null) {
                viewHolder.videoView?.stopPlayback()
                viewHolder.videoView?.release()
                viewHolder.sdvCover?.visibility = View.VISIBLE
                viewHolder.ivPlayer?.visibility = View.GONE
            }
        }catch (e :NullPointerException){
            e.printStackTrace()
        }
    }

    /**
     * Kept as one instance so that removeCallbacks can cancel every copy of it that
     * onFragmentPause has posted.
     */
    private val delayedPause = Runnable { pauseVideo() }

    /**
     * Cancels pending delayed pauses first, so they cannot pause the video that is being resumed.
     * The first resume prepares and plays, and later ones continue the existing player.
     */
    override fun onFragmentResume() {
        super.onFragmentResume()
        hotVideoList?.removeCallbacks(delayedPause)
        if(!inOneIn) {
            playVideo(mPosiion)
        }else{
            rePlayVideo()
        }
        inOneIn = true
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        pauseVideo()
        //延迟再次暂停，确保暂停生效
        hotVideoList?.removeCallbacks(delayedPause)
        // Both posts use the same runnable. The removeCallbacks just above drops posts left from
        // an earlier pause, and onFragmentResume removes these ones.
        hotVideoList?.postDelayed(delayedPause, 600)
        hotVideoList?.postDelayed(delayedPause, 1000)
    }

    /**
     * Continues the already prepared player at mPosiion without setting its path again, and hides
     * the play icon.
     */
    private fun rePlayVideo() {
        try {
            var viewHolder: VideoAdapter.VideoViewHolder =
                    this.hotVideoList.findViewHolderForLayoutPosition(mPosiion) as VideoAdapter.VideoViewHolder
            viewHolder?.videoView?.start()
            viewHolder?.ivPlayer?.visibility = View.GONE
        }catch (e :Exception){
            e.printStackTrace()
        }
    }

    /**
     * 暂停当前视频
     */
    fun pauseVideo(){
        try {
            // Pauses the player at mPosiion and then shows the play icon, so a tap goes through
            // playOrPause to resume.
            var viewHolder: VideoAdapter.VideoViewHolder =
                    this.hotVideoList.findViewHolderForLayoutPosition(mPosiion) as VideoAdapter.VideoViewHolder
            viewHolder?.videoView?.pause()
            // Posted to the UI thread so the view change is safe whichever thread calls this
            // method.
            ThreadUtil.runOnUiThread (object :Runnable{
                override fun run() {
                    viewHolder?.ivPlayer?.visibility = View.VISIBLE
                }
            })
        }catch (e :Exception){
            e.printStackTrace()
        }

    }



    /**
     * Toggles the player at mPosiion: a playing video is paused and the play icon shown, and any
     * other state starts it and hides the icon. Both a tap on the item and a tap on iv_player come
     * here.
     */
    private fun playOrPause() {
        try {
            val viewHolder: VideoAdapter.VideoViewHolder = this.hotVideoList
                    .findViewHolderForLayoutPosition(mPosiion) as VideoAdapter.VideoViewHolder
            val boolean = viewHolder?.videoView?.isPlaying
            if (boolean!!)
            {
                viewHolder?.videoView?.pause()
                viewHolder?.ivPlayer?.visibility = View.VISIBLE
            }else{
                viewHolder?.videoView?.start()
                viewHolder?.ivPlayer?.visibility = View.GONE
            }
        }catch (e : NullPointerException){
               e.printStackTrace()
        }
    }

    fun isGatChat(): Boolean {
        // Reads the stored long under "isGatTimeLong", which defaults to 0. A value later than the
        // current time shows a toast with stopEndTime and returns true. With the default 0 it
        // returns false.
        if((activity?.let { SpUtil[it, "isGatTimeLong", 0L] } as Long)>Date().time){
            showToast(getString(R.string.is_in_gat, getUserBaseBean()?.stopEndTime))
            return true
        }
        return false
    }


    /**
     * 发起视频通话
     */
    private fun sendVideoCall() {
        // Sets type "1" on the shared bean in mDatas, converts the bean to UserBaseBean and copies
        // userUuid and userName into it. Without a videoCost no call is started. The last argument
        // tells whether the current user's anchorType is "1".
        dynamicVideoUserBean?.type = "1"
        val gsonEntity = GsonEntity.modelAconvertoB(dynamicVideoUserBean, UserBaseBean::class.java)
        gsonEntity.uuid = dynamicVideoUserBean?.userUuid
        gsonEntity.nickName = dynamicVideoUserBean?.userName
        if (dynamicVideoUserBean?.videoCost == null) {
            return
        }
        val videoCost = dynamicVideoUserBean?.videoCost!!.toInt()
        activity?.let { mAc ->
            getUserBaseBean()?.let {
                StartAVideoCall2Activity.startVideo(videoCost, gsonEntity, it,
                        mAc, true, getUserBaseBean()?.anchorType!!.equals("1"))
            }
        }
    }


    /**
     * 发送礼物
     */
    private fun sendGift() {
        // The dialog needs the list loaded by getAllGiftListSucess, and until that list arrives
        // only this toast is shown.
        if (giftList.isNullOrEmpty()) {
            showToast( "获取礼物列表出错")
            return
        }
        // The dialog is built once. The first show takes the balance from the stored user bean and
        // hides part of the dialog for type "1". Later shows use the local balance field and
        // hide the same part again for type "1".
        if (giftDialog == null) {
            giftDialog = GiftDialog(activity!!, R.style.GiftDialogStyle, getUserBaseBean()?.balance!!, giftList!!)
            giftDialog?.setOnSelectListener(object : GiftDialog.OnSelectListener {
                // Records the chosen gift so that getSendGiftSuccess can deduct its cost, then
                // asks the presenter to send one of it to the current item's user.
                override fun selectData(gift: Gift) {
                    selectGift = gift
                    var sendGift: SendGift? = null
                    if (dynamicVideoUserBean?.userUuid != null && dynamicVideoUserBean != null) {
                        sendGift = SendGift(1, gift.uuid, dynamicVideoUserBean?.userUuid!!)
                    }
                    mPresenter.getSendGift(sendGift!!)
                }
            })
            giftDialog?.show()
            getUserBaseBean()?.balance?.let {
                giftDialog?.setBalance(it)
            }
            if (getUserBaseBean()?.type.equals("1")) {
                giftDialog?.setVisibale(false)
            }
        } else {
            giftDialog?.show()
            balance?.let {
                giftDialog?.setBalance(it)
            }
            giftDialog?.setVisibale(!getUserBaseBean()?.type.equals("1"))
        }

    }

    /**
     * Deducts the cost of the selected gift from the local balance and shows the result. For
     * example, a balance of 100 and a giftCost of 30 shows 70. It then sends a "Gift" custom
     * message to the receiver and queues the gift animation.
     */
    override fun getSendGiftSuccess(flagBean: FlagBean) {
        selectGift?.let {
            balance = balance?.minus(it.giftCost)
        }
        balance?.let {
            giftDialog?.setBalance(it)
        }
        showToast("赠送成功")
        var content = CustomContent()
        content?.setStringValue("type", "Gift")
        content?.setStringValue("userUuidReceive", dynamicVideoUserBean?.userUuid)
        content?.setStringValue("giftName", selectGift?.giftName)
        content?.setStringValue("giftIcon", selectGift?.giftIcon)
        content?.setNumberValue("giftCost", selectGift?.giftCost)
        // The app key for the conversation is derived from the item's packageName.
        val appKey = PackageNameKey.getAppKey(dynamicVideoUserBean?.packageName.toString())
        var conversation = JMessageClient.getSingleConversation(dynamicVideoUserBean?.userUuid, appKey)
        // Reuses the single conversation with the receiver if one exists; otherwise it creates one
        // with the same uuid and app key.
        if (conversation == null) {
            conversation = Conversation.createSingleConversation(dynamicVideoUserBean?.userUuid, appKey)
        }
        val targetInfo = conversation?.targetInfo as UserInfo

        val message = conversation?.createSendMessage(content)!!
        message.onSendCompleteCallback = object : BasicCallback() {
            override fun gotResult(responseCode: Int, responseDesc: String?) {
                // Only after a successful send, with responseCode 0, does it request read-receipt
                // details for the message.
                if (responseCode == 0) {
                    val unReceiptCnt = message.unreceiptCnt
                    message.getReceiptDetails(object : GetReceiptDetailsCallback() {
                        override fun gotResult(resultCode: Int, resultDesc: String?, receiptDetails: MutableList<GetReceiptDetailsCallback.ReceiptDetails>?) {

                        }
                    })
                }
            }
        }
        sendSingeMessage(message)
        // The animation uses the selected gift and the current user's uuid, name and avatar, with
        // a count of 1 and the current time. loadGift queues it into ll_giftshow.
        val giftModel = GiftModel()
                .setGiftId(selectGift?.uuid)
                .setGiftName(selectGift?.giftName)
                .setGiftCount(1)  //礼物数量
                .setGiftPic(selectGift?.giftIcon)     //礼物图片
                .setSendUserId(getUserBaseBean()?.uuid)  //用户id
                .setSendUserName(getUserBaseBean()?.nickName) //用户名
                .setSendUserPic(getUserBaseBean()?.headImg)  //用户头像
                .setSendGiftTime(System.currentTimeMillis())         //送礼物的时间
                .setCurrentStart(false)
        giftControl.loadGift(giftModel)
    }


    /**
     * 发送单聊消息
     */
    fun sendSingeMessage(msg: Message) {
        // A single chat has one receiver, so one unreceipted reader is set, and a read receipt is
        // requested for the message.
        val options = MessageSendingOptions()
        msg.unreceiptCnt = 1
        options.isNeedReadReceipt = true
        JMessageClient.sendMessage(msg, options)
    }

    /**
     * 获取礼物列表的回调
     */
    override fun getAllGiftListSucess(getAllGiftListBean: GetAllGiftListBean) {
        // Stores the gift list that sendGift checks and passes to the dialog when the dialog is
        // first built.
        giftList = getAllGiftListBean.giftList
    }

    /**
     * Maps index 0 to category "1" and any other index to "0". Both paths go through setHOT, so
     * each call reloads the feed from page 1.
     */
    fun srollto (i: Int){
       if(i == 0)
           setHOT("1")
        else
            setHOT("0")
    }

}
