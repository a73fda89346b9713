/*
 * Shows one anchor's profile and lets the user act on it. initView wires the views and adapters.
 * doRequest starts the online-state query plus five presenter requests, and each answer fills its
 * own part of the screen in whatever order the answers arrive. Click handlers read the state those
 * answers leave behind (isBlackStatus, onLineDto, userBaseBeanPerosn, coastCount and the WeChat/QQ
 * fields), so a tap made before an answer arrives sees the defaults. Actions taken here, such as
 * blacklisting, following or paying, update local flags or texts first and then reload from the
 * server. Block state also leaves this screen through the event bus and the activity result.
 */
package com.melrimex.chat.melrimex.ui.anchor

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.eventbus.EventBus

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.StartAVideoCall2Activity
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.dialog.ForbiddenDialag
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dialog.MenuPopup
import com.melrimex.chat.melrimex.dialog.SeeWxQqByZuanShiDialag
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.AnchorDetailContract
import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.UNAttention
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStreamBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.mvp.model.bean.GiftCabinetBean
import com.melrimex.chat.melrimex.mvp.model.bean.GiftMode
import com.melrimex.chat.melrimex.mvp.model.bean.HomeAndLastVisitBean
import com.melrimex.chat.melrimex.mvp.model.bean.Image
import com.melrimex.chat.melrimex.mvp.model.bean.OnLineDto
import com.melrimex.chat.melrimex.mvp.model.bean.PayQueryWxQQRequstBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryImageListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryVideoListBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryWxQQBean
import com.melrimex.chat.melrimex.mvp.model.bean.RemoveBlackList
import com.melrimex.chat.melrimex.mvp.model.bean.SaveBlackListMessage
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.UnAttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.UploadBeanT
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid
import com.melrimex.chat.melrimex.mvp.model.bean.Uuid
import com.melrimex.chat.melrimex.mvp.model.bean.VedioUrl
import com.melrimex.chat.melrimex.mvp.model.bean.Video
import com.melrimex.chat.melrimex.net.exception.ErrorStatus
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.adapter.AnchorPhotoAdapter
import com.melrimex.chat.melrimex.ui.adapter.AnchorVideoAdapter
import com.melrimex.chat.melrimex.ui.adapter.GiftCabineAdapter
import com.melrimex.chat.melrimex.ui.message.ChatActivity
import com.melrimex.chat.melrimex.ui.mine.ChatRoomVideoActivity
import com.melrimex.chat.melrimex.ui.mine.ChatRoomVoiceActivity
import com.melrimex.chat.melrimex.ui.mine.DiamondActivity
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity2
import com.melrimex.chat.melrimex.ui.mine.ShowRoomActivity
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.PackageNameKey
import com.melrimex.chat.melrimex.utils.Preference
import com.melrimex.chat.melrimex.utils.SpUtil

import kotlinx.android.synthetic.main.activity_anchor_detail.*

import java.util.Date

/**
 * 主播详情
 *
 * Opened with the extras "targetUuid" (the anchor's uuid) and "nikeName" (shown as the collapsed
 * title); "fromActivity" names the room to reopen on back, as in UserDetailActivity. It shows the
 * anchor's profile, price, online state, photos, videos, received gifts and WeChat/QQ, and lets
 * the user follow, chat, call and send a gift.
 */
@Suppress("DEPRECATION")
class AnchorDetailActivity : BaseActivity(), AnchorDetailContract.View {

    /**
     * Created on first use. initView's attachView is that first use, and onDestroy detaches it.
     */
    private val mPresenter by lazy(AnchorDetailPresenterFactory)
    /**
     * Read from the intent on first use and then kept, so later changes to the intent do not
     * affect it.
     */
    private val targetUuid by lazy { intent.getStringExtra("targetUuid") }
    private val anchorName by lazy { intent.getStringExtra("nikeName") }//主播名字
    private val menuPopup by lazy { MenuPopup(this) }

    /**
     * Delegated to Preference under the key "balance" with default 0. sendGift lowers it after
     * each successful gift, so the dialog shows the new balance without another request.
     */
    private var balance by Preference("balance", 0)
    /**
     * "0" is the ordinary user that openPhoto, openVideo and the gift dialog treat differently
     * from others.
     */
    private var userType by Preference("userType", "0")

    /**
     * "1" means the current user has blacklisted the anchor, which blocks opening the chat.
     */
    private var isBlackStatus = "0"
    /**
     * Set only from a successful online-state answer. While it is null, postOnLineDto sends
     * nothing and startCall sees no blackStatus.
     */
    var onLineDto: OnLineDto? = null

    /**
     * Video price per minute from the anchor settings, handed to the call screen.
     */
    private var coastCount: Int = 0
    /**
     * Filled by setUserInfoData. Until then, the chat title falls back to anchorName and startCall
     * passes null.
     */
    var userBaseBeanPerosn: UserBaseBean? = null

    /**
     * "1" video call, "0" voice call, as for the chat screen's call button.
     */
    private var isVideo = true

    /**
     * ChatRoomVideoActivity, ChatRoomVoiceActivity or ShowRoomActivity when opened from a room,
     * otherwise "".
     */
    var fromActivity: String = ""

    /**
     * These lists back the adapters. setUserInfoData clears and refills them in place, so the
     * adapters keep the same references.
     */
    private val imageList = ArrayList<Image>()
    private val videoList = ArrayList<Video>()
    private val giftList = ArrayList<GiftMode>()
    /**
     * Kept whole so the cabinet screen can be handed the loaded data; null until
     * getGiftCabinetSuccess.
     */
    private var giftCabinetBean: GiftCabinetBean? = null

    private val photoAdapter by lazy { AnchorPhotoAdapter(R.layout.item_anchor_detail_photo, imageList) }
    private val videoAdapter by lazy { AnchorVideoAdapter(R.layout.item_anchor_detail_video, videoList) }
    private val giftAdapter by lazy { GiftCabineAdapter(R.layout.item_anchor_detail_gift, giftList) }

    /**
     * Null until the first successful gift-list fetch. After that, showGiftDialog reuses it and
     * does not fetch again.
     */
    private var allGifts: ArrayList<Gift>? = null
    /**
     * Built once, with the first gift list and the balance at that time. It is then reused, with
     * the balance updated before each show.
     */
    private var giftDialog: GiftDialog? = null
    private var selectGift: Gift? = null

    // 微信/QQ 查看状态和价格, same meaning as in ChatActivity
    private var wxStatus: String = ""
    /**
     * These start at "0", which seeContact reads as no price set, until showContact fills them.
     */
    private var wxPrice: String = "0"
    private var qqPrice: String = "0"
    /**
     * Empty until an answer carries a number; an empty number makes showContact show the price
     * prompt instead.
     */
    private var wxNumber: String = ""
    private var qqNumber: String = ""

    override fun initData() {
        // A missing extra becomes "", which initView and onBackPressed both read as not opened
        // from a room.
        fromActivity = intent.getStringExtra("fromActivity") ?: ""
    }

    override fun layoutId(): Int = R.layout.activity_anchor_detail

    override fun initView() {
        // Attached before any request is made, so the presenter has its view when results come
        // back.
        mPresenter.attachView(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // The name shows in the collapsed title only once the header is fully scrolled away.
        abl.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (Math.abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                collapsingToolbar.title = anchorName
            } else {
                collapsingToolbar.title = ""
            }
        })
        // Handed to the base-class field, so setUserInfoData and showError can switch between the
        // content and no-network states.
        mLayoutStatusView = multipleStatusView
        // Shows the name passed in the intent until setUserInfoData replaces it with the server's
        // nickName.
        tvName.text = anchorName

        // All these views route to onClick, which tells them apart by identity.
        setOnClickListener(this, ivMenu, clMessage, clVideo, attentionCL, clSendGift,
                clPhotoMore, clVideoMore, clGiftMore, tvWeixin, tvQQ)

        // 由房间发起的不展示信息和视频按钮
        if (fromActivity.isNotEmpty()) {
            // INVISIBLE rather than GONE keeps their space, so the rest of the bar keeps its
            // layout.
            clMessage.visibility = View.INVISIBLE
            clVideo.visibility = View.INVISIBLE
        }

        // All three strips scroll sideways. Photo and video taps go through the VIP checks in
        // openPhoto and openVideo; gift items get no click listener.
        rvPhoto.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvPhoto.adapter = photoAdapter
        photoAdapter.setOnItemClickListener { _, _, position -> openPhoto(position) }

        rvVideo.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvVideo.adapter = videoAdapter
        videoAdapter.setOnItemClickListener { _, _, position -> openVideo(position) }

        rvGift.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvGift.adapter = giftAdapter

        see_her(targetUuid)
    }

    /**
     * super finishes this screen, then the room it was opened from is started again.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // Only these three names restart a room; "" or any other value just leaves. The
        // application context is not an activity, so it needs FLAG_ACTIVITY_NEW_TASK to start one.
        when (fromActivity) {
            "ChatRoomVoiceActivity" -> {
                val intent = Intent(QlApplication.getContext(), ChatRoomVoiceActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                QlApplication.getContext().startActivity(intent)
            }
            "ShowRoomActivity" -> {
                val intent = Intent(QlApplication.getContext(), ShowRoomActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                QlApplication.getContext().startActivity(intent)
            }
            "ChatRoomVideoActivity" -> {
                val intent = Intent(QlApplication.getContext(), ChatRoomVideoActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                QlApplication.getContext().startActivity(intent)
            }
        }
    }

    override fun onDestroy() {
        // Detached before super, so later presenter results are not delivered to a view being torn
        // down.
        mPresenter.detachView()
        super.onDestroy()
    }

    @SuppressLint("CheckResult")
    override fun doRequest() {
        //根据用户的uuid，查询用户是否在线及拉黑状态
        RetrofitManager.getService()
                .queryOnlineState(GetPersonInfo(targetUuid))
                .compose(SchedulerUtil.ioToMain())
                .subscribe({
                    // Only status "0" with a result counts. initiativeBlackStatus "1" sets the
                    // block, but "0" here never clears a block already set by setUserInfoData.
                    if (it.status == "0" && it.result != null) {
                        onLineDto = it.result
                        if (it.result.initiativeBlackStatus == "1") {
                            isBlackStatus = "1"
                        }
                        postOnLineDto()
                    }
                }, AnchorDetailDoRequestErrorConsumer)
        // These five presenter calls run independently, and each answer comes back through its own
        // View callback below.
        mPresenter.requestUserInfoData(GetPersonInfo(targetUuid))
        mPresenter.getAchorSettingsData(GetPersonInfo("", targetUuid))
        mPresenter.getGiftCabinet(Uuid(targetUuid))
        mPresenter.getHomeAndLastVisit(GetQueryPersonInfo(targetUuid))
        mPresenter.getQueryWxOrQQ(DoAttention(targetUuid))
    }

    /**
     * The blacklist state goes to other screens on the bus, and back to a caller that started
     * this screen for a result (the chat reads "onLineDto").
     */
    private fun postOnLineDto() {
        val dto = onLineDto ?: return
        EventBus.getDefault().post(dto)
        // The result is set again after each block change, so the caller receives the latest state
        // when this screen finishes.
        setResult(Activity.RESULT_OK, Intent().putExtra("onLineDto", dto))
    }

    /**
     * The result and errors of this request are ignored.
     */
    @SuppressLint("CheckResult")
    fun see_her(uuid: String) {
        RetrofitManager.getService()
                .seeHer(UserUuid(uuid))
                .compose(SchedulerUtil.ioToMain())
                .subscribe(AnchorDetailSeeHerResponseConsumer, AnchorDetailSeeHerErrorConsumer)
    }

    @SuppressLint("StringFormatMatches")
    fun isGatChat(): Boolean {
        //判断用户是否被禁言
        val toLongs = SpUtil[this, "isGatTimeLong", 0L] as Long
        if (toLongs > Date().time) {
            // Returning true makes the caller stop after the ban dialog is shown.
            ForbiddenDialag(this, getUserBaseBean()).show()
            return true
        }
        return false
    }

    override fun onClick(v: View?) {
        // Compares v by equality with each synthetic view, so exactly one branch matches a
        // registered view.
        when (v) {
            clMessage -> openChat()
            clVideo -> startCall()
            clSendGift -> showGiftDialog()
            attentionCL -> {
                //关注功能
                if (attentionTv.text == getString(R.string.attention)) {
                    mPresenter.isAttention(DoAttention(targetUuid))
                } else {
                    mPresenter.unAttention(UNAttention(targetUuid))
                }
            }
            clPhotoMore -> {
                // Passes the lists already loaded here, which are empty if setUserInfoData has not
                // yet answered.
                val bundle = Bundle()
                bundle.putString("anchor_photo", "0")
                bundle.putSerializable("photoList", imageList)
                bundle.putString("targetUuid", targetUuid)
                BaseActivity.startActivity(this, bundle, AnchorPhotoActivity::class.java)
            }
            clVideoMore -> {
                val bundle = Bundle()
                bundle.putString("anchor_video", "0")
                bundle.putSerializable("videoList", videoList)
                BaseActivity.startActivity(this, bundle, AnchorVideoActivity::class.java)
            }
            clGiftMore -> {
                val bean = giftCabinetBean
                val bundle = Bundle()
                bundle.putString("targetUuid", targetUuid)
                // A loaded cabinet is handed over as it is; otherwise the cabinet screen fetches it.
                if (bean != null) {
                    bundle.putSerializable("giftLst", bean)
                } else {
                    bundle.putString("giftCabinet", "1")
                }
                BaseActivity.startActivity(this, bundle, GiftCabinetActivity::class.java)
            }
            // "1" selects WeChat and "0" selects QQ, matching seeContact and payQueryWxOrQQ.
            tvWeixin -> seeContact("1")
            tvQQ -> seeContact("0")
            ivMenu -> showMenu()
        }
    }

    private fun openChat() {
        // Only the current user's own block stops the chat; being blocked by the anchor does not,
        // unlike in startCall.
        if (isBlackStatus == "1") {
            showToast(this, "您已拉黑该用户")
            return
        }
        //发消息
        val intent1 = Intent(this, ChatActivity::class.java)
        val conversation: Conversation? = Conversation.createSingleConversation(targetUuid) //根据id建立会话
        // The conversation's unread count is reset before the chat opens; a null conversation
        // skips the reset.
        conversation?.resetUnreadCount()
        intent1.putExtra("target_id", targetUuid)
        intent1.putExtra("target_app_key", PackageNameKey.getAppKey(userBaseBeanPerosn?.packageName + ""))
        intent1.putExtra("title", userBaseBeanPerosn?.nickName ?: anchorName)
        intent1.putExtra("fromGroup", false)
        // CLEAR_TOP removes screens above an existing chat in the task rather than stacking a
        // second one.
        intent1.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent1)
    }

    private fun startCall() {
        // The mute check comes first and shows its own dialog.
        if (isGatChat()) return
        // A block in either direction stops calls: the user's own flag, or blackStatus from the
        // online answer.
        if (isBlackStatus == "1" || onLineDto?.blackStatus == "1") {
            showToast(this, "对方拉黑与被拉黑的状态不可以视频")
            return
        }
        // "5" is the do-not-disturb state that setOnlineState also shows.
        if (userBaseBeanPerosn?.onLine == "5") {
            showToast(this, "对方处于勿扰模式，目前无法接收视频")
            return
        }
        // coastCount is still 0 if setAchorSettings has not answered yet.
        StartAVideoCall2Activity.startVideo(coastCount, userBaseBeanPerosn, getUserBaseBean(), this, true, isVideo)
    }

    private fun showMenu() {
        // The popup labels depend on the current block state, so that state is passed before each
        // show; the listener is also replaced each time.
        menuPopup.setIsBlackStatus(isBlackStatus)
        menuPopup.setOnMenuPopupItemClickListener(object : MenuPopup.OnMenuPopupItemClickListener {
            override fun onItemClick(status: String) {
                // Matches the label text the popup hands back. Any other label only closes the
                // popup.
                when (status) {
                    "拉黑" -> mPresenter.requestSaveBlackListMessageData(SaveBlackListMessage(targetUuid))
                    "解除拉黑" -> mPresenter.requestRemoveBlackListData(RemoveBlackList(targetUuid))
                    "举报" -> {
                        val bundle = Bundle().apply {
                            putString("informUuid", targetUuid)
                        }
                        BaseActivity.startActivity(this@AnchorDetailActivity, bundle, AnchorReportActivity::class.java)
                    }
                }
                menuPopup.dismiss()
            }
        })
        menuPopup.showPopupWindow(ivMenu)
    }

    /**
     * Non-VIP ordinary users see the first two photos; the viewer unlocks the rest for VIPs.
     */
    private fun openPhoto(position: Int) {
        // isVip is read from storage on each tap, so an upgrade made elsewhere takes effect at
        // once.
        val isVip = SpUtil[this, "isVip", "0"] == "1"
        // Positions count from 0, so these users can open photos 0 and 1, while tapping position 2
        // or beyond opens recharge.
        if (userType == "0" && !isVip && position > 1) {
            BaseActivity.startActivity(this, RechargeActivity2::class.java)
            return
        }
        val imgList = ArrayList<String>()
        val flags = ArrayList<Int>()
        for (k in imageList.indices) {
            imgList.add(imageList[k].resourceUrl)
            // Flags mark what the viewer may show. For example, a non-VIP with 5 photos gets
            // 1,1,0,0,0, and a VIP gets all 1s.
            flags.add(if (isVip || k < 2) 1 else 0)
        }
        AchorViewVPActivity.startAchorViewVPActivity(imgList, ArrayList(), ArrayList(), flags, this, position, targetUuid)
    }

    /**
     * Non-VIP ordinary users may play only the first video.
     */
    private fun openVideo(position: Int) {
        // Position 0 always plays; for these users, any later position opens recharge.
        if (userType == "0" && SpUtil[this, "isVip", "0"] == "0" && position > 0) {
            BaseActivity.startActivity(this, RechargeActivity2::class.java)
            return
        }
        CustomFullScreenVideoActivity.payerVideo(this, videoList[position].resourceUrl)
    }

    /**
     * type "1" is WeChat and "0" QQ, as in payQueryWxOrQQ. A paid contact is shown; an unpaid one
     * asks to pay diamonds; a price of "0" means the anchor set none.
     */
    private fun seeContact(type: String) {
        val price = if (type == "1") wxPrice else qqPrice
        // wxStatus "1" unlocks WeChat only, "0" QQ only, and "2" both. The initial "" unlocks
        // neither.
        val paid = if (type == "1") wxStatus == "1" || wxStatus == "2" else wxStatus == "0" || wxStatus == "2"
        // A price of "0" is checked first, so it takes precedence even over a paid status.
        if (price == "0") {
            showToast(this, getString(if (type == "1") R.string.nosetweixin else R.string.nosetqq))
            return
        }
        if (paid) {
            // A paid contact is fetched from the server again rather than taken from wxNumber or
            // qqNumber.
            mPresenter.getPersonWxOrQQ(DoAttention(targetUuid))
            return
        }
        val dialog = SeeWxQqByZuanShiDialag(this, price, type)
        dialog.setYesOnclickListener(object : SeeWxQqByZuanShiDialag.onYesOnclickListener {
            override fun onYesClick() {
                // The dialog closes before the payment request; payQueryWxOrQQSuccess then reloads
                // the contact state.
                dialog.dismiss()
                mPresenter.payQueryWxOrQQ(PayQueryWxQQRequstBean(targetUuid, type))
            }
        })
        dialog.show()
    }

    private fun showContact(bean: QueryWxQQBean) {
        // An answer without a status leaves all stored values and texts unchanged.
        if (bean.status.isNullOrEmpty()) return
        wxStatus = bean.status
        // An empty price becomes "0", which seeContact reads as not set.
        wxPrice = if (bean.wxPrice.isNullOrEmpty()) "0" else bean.wxPrice
        qqPrice = if (bean.qqPrice.isNullOrEmpty()) "0" else bean.qqPrice
        wxNumber = bean.wxNumber ?: ""
        qqNumber = bean.qqNumber ?: ""
        // A known number replaces the price prompt. For example, no WeChat number and wxPrice "20"
        // shows "微信： 查看（20 钻石）".
        tvWeixin.text = if (wxNumber.isNotEmpty()) "微信： $wxNumber" else "微信： 查看（$wxPrice 钻石）"
        tvQQ.text = if (qqNumber.isNotEmpty()) "QQ： $qqNumber" else "QQ： 查看（$qqPrice 钻石）"
    }

    /**
     * The gift list is fetched once; each pick sends one gift to the anchor.
     */
    @SuppressLint("CheckResult")
    private fun showGiftDialog() {
        val gifts = allGifts
        // The first tap fetches the list. On success, the method calls itself again with allGifts
        // now set and goes on to the dialog. An empty list counts as an error and nothing is kept.
        if (gifts == null) {
            RetrofitManager.getService().getAllGiftList(Empty())
                    .compose(SchedulerUtil.ioToMain())
                    .subscribe({
                        if (it.status == "0" && it.result != null && it.result.giftList.isNotEmpty()) {
                            allGifts = it.result.giftList
                            showGiftDialog()
                        } else {
                            showToast(this, "获取礼物列表出错")
                        }
                    }, {
                        showToast(this, "获取礼物列表出错")
                    })
            return
        }
        // The dialog is built once, so its gift list is the one from the first fetch.
        if (giftDialog == null) {
            giftDialog = GiftDialog(this, R.style.GiftDialogStyle, balance, gifts)
            giftDialog?.setOnSelectListener(object : GiftDialog.OnSelectListener {
                override fun selectData(gift: Gift) {
                    selectGift = gift
                    sendGift(gift)
                }
            })
        }
        giftDialog?.setVisibale(userType == "0")
        // The balance is set again on each show because gifts sent earlier have lowered it.
        giftDialog?.setBalance(balance)
        giftDialog?.show()
    }

    @SuppressLint("CheckResult")
    private fun sendGift(gift: Gift) {
        RetrofitManager.getService().getSendGift(SendGift(1, gift.uuid, targetUuid))
                .compose(SchedulerUtil.ioToMain())
                .subscribe({
                    if (it.status == "0") {
                        // The balance drops by the gift's cost, and the cabinet reload then shows
                        // the new gift.
                        balance -= gift.giftCost
                        giftDialog?.setBalance(balance)
                        showToast(this, "赠送成功")
                        mPresenter.getGiftCabinet(Uuid(targetUuid))
                    } else {
                        // A non-"0" status shows the server's own message.
                        showToast(this, it.message)
                    }
                }, {
                    showToast(this, it.message)
                })
    }

    fun setOnlineState(userBase: UserBaseBean) {
        // Any code other than "1" to "5", including null, falls to offline.
        when (userBase.onLine) {
            "1"//在线
            -> {
                ivStatus.background = resources.getDrawable(R.drawable.online)
                tvStatus.text = "在线"
            }
            "2"//忙线
            -> {
                ivStatus.background = resources.getDrawable(R.drawable.busy)
                tvStatus.text = getString(R.string.manglu)
            }
            "3" //匹配中
            -> {
                ivStatus.background = resources.getDrawable(R.drawable.orange_circle)
                tvStatus.text = "匹配中"
            }
            "4"  //活跃
            -> {
                ivStatus.background = resources.getDrawable(R.drawable.blue_circle)
                tvStatus.text = "活跃"
            }
            "5" //勿扰
            -> {
                ivStatus.background = resources.getDrawable(R.drawable.busy)
                tvStatus.text = getString(R.string.disturb)
            }
            else //离线
            -> {
                ivStatus.background = resources.getDrawable(R.drawable.offline)
                tvStatus.text = "离线"
            }
        }
    }

    private fun setAttention(attention: String?) {
        // "1" following, "-1" not following, "0" mutual
        when (attention) {
            "1" -> {
                attentionTv.text = getString(R.string.unattention)
                ivA.visibility = View.GONE
                attentionCL.isSelected = false
            }
            "0" -> {
                attentionTv.text = getString(R.string.one_another_attention)
                ivA.visibility = View.VISIBLE
                attentionCL.isSelected = false
            }
            else -> {
                attentionTv.text = getString(R.string.attention)
                ivA.visibility = View.GONE
                // Only the not-following state selects the button; null, "-1" and any unknown
                // value land here.
                attentionCL.isSelected = true
            }
        }
    }

    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean, uuid: String) {
        // Showing the content here replaces any loading or no-network state once a profile answer
        // arrives.
        mLayoutStatusView?.showContent()
        val userBase = getPersonInfoBean.userBase
        userBaseBeanPerosn = userBase
        // Like the online answer, this can only set the block; clearing it is left to
        // setRemoveBlackListData.
        if (getPersonInfoBean.blackStatus == "1") {
            isBlackStatus = "1"
        }
        setAttention(getPersonInfoBean.attention)

        // The background falls back to the head picture when no background URL is set.
        GlideApp.with(this)
                .load(if (userBase.bgResourceUrl.isNullOrEmpty()) userBase.headImg else userBase.bgResourceUrl)
                .error(R.drawable.header)
                .transform(CenterCrop()).into(ivBg)
        GlideApp.with(this)
                .load(userBase.headImg)
                .error(R.drawable.header)
                .transform(CenterCrop()).into(ivIcon)
        tvName.text = userBase.nickName
        tvId.text = "ID： ${userBase.userNumber ?: 0}"
        tvAge.text = "年龄： ${userBase.age}"
        tvCity.text = "城市： ${userBase.city ?: ""}"
        tvRemark.text = userBase.sign ?: ""
        tvLabel.text = userBase.tag ?: ""
        tvLabel.visibility = if (userBase.tag.isNullOrBlank()) View.GONE else View.VISIBLE
        tvFans.text = "粉丝： ${getPersonInfoBean.fansCount}"
        // The settings price takes precedence: this text is written only while coastCount is still
        // 0, and setAchorSettings overwrites it anyway. For example, settings that arrive first
        // with 30 keep "30 钻石/分钟".
        if (coastCount == 0 && !userBase.videoCost.isNullOrEmpty()) {
            tvPrice.text = "${userBase.videoCost} 钻石/分钟"
        }
        setOnlineState(userBase)

        // anchorType "1" video, "0" voice, "2" no calls
        when (userBase.anchorType) {
            "1" -> {
                // Other anchorType values, including null, change nothing here, so a button hidden
                // by "2" is not brought back by a later reload.
                isVideo = true
                textView19.text = "视频聊"
            }
            "0" -> {
                isVideo = false
                imageView4.setImageResource(R.drawable.yuyin_img)
                textView19.text = "语音聊"
            }
            "2" -> clVideo.visibility = View.GONE
        }

        // Cleared and refilled in place, so a profile reload, such as the one after blacklisting,
        // replaces the items rather than appending to them.
        imageList.clear()
        imageList.addAll(getPersonInfoBean.imageList ?: ArrayList())
        photoAdapter.notifyDataSetChanged()
        tvPhotoCount.text = "照片（${imageList.size}）"
        videoList.clear()
        videoList.addAll(getPersonInfoBean.videoList ?: ArrayList())
        videoAdapter.notifyDataSetChanged()
        tvVideoCount.text = "视频（${videoList.size}）"
    }

    override fun setAchorSettings(achorSetting: AchorSetting) {
        // A null cost becomes 0 and is shown as "0 钻石/分钟". startCall passes this same value on.
        coastCount = achorSetting.videoCost ?: 0
        tvPrice.text = "$coastCount 钻石/分钟"
    }

    override fun getGiftCabinetSuccess(gift: GiftCabinetBean) {
        giftCabinetBean = gift
        giftList.clear()
        giftList.addAll(gift.giftCabinet ?: ArrayList())
        giftAdapter.notifyDataSetChanged()
        // giftSum is preferred; without it, the number of cabinet entries is shown.
        tvGiftCount.text = "收到的礼物（${gift.giftSum ?: giftList.size}）"
    }

    override fun getHomeAndLastVisitSuccess(homeAndLastVisitBean: HomeAndLastVisitBean) {
        tvHome.text = "家乡： ${homeAndLastVisitBean.home ?: ""}"
        tvLastVisit.text = "最近来访： ${homeAndLastVisitBean.gmtLastVisit ?: ""}"
    }

    override fun getQueryWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
        showContact(queryWxQQBean)
    }

    override fun queryPersonWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
        showContact(queryWxQQBean)
    }

    override fun payQueryWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
        // Status "2" reports too few diamonds: the server message is shown and recharge opens.
        if (queryWxQQBean.status == "2") {
            showToast(this, queryWxQQBean.message)
            val bundle = Bundle()
            // The count is left out of the bundle when the balance is null.
            getUserBaseBean().balance?.let { bundle.putInt("count", it) }
            BaseActivity.startActivity(this, bundle, DiamondActivity::class.java)
        }
        // The contact state is reloaded whatever the payment result, which refreshes the texts and
        // the paid status.
        mPresenter.getQueryWxOrQQ(DoAttention(targetUuid))
    }

    override fun setSaveBlackListMessageData(flagBean: FlagBean) {
        showToast(this, "已拉黑该用户")
        // The local flags change at once, without waiting for the reload, so the chat block and
        // the posted DTO agree. onLineDto stays null if the online answer never arrived.
        isBlackStatus = "1"
        onLineDto?.initiativeBlackStatus = "1"
        postOnLineDto()
        // The profile is fetched again so the screen reflects the server's view after the change.
        mPresenter.requestUserInfoData(GetPersonInfo(targetUuid))
    }

    override fun setRemoveBlackListData(flagBean: FlagBean) {
        showToast(this, "已解除拉黑该用户")
        // Clearing the flag here is the only path that lifts a block set by an earlier answer.
        isBlackStatus = "0"
        onLineDto?.initiativeBlackStatus = "0"
        postOnLineDto()
        mPresenter.requestUserInfoData(GetPersonInfo(targetUuid))
    }

    override fun setIsAttention(attentionBean: AttentionBean) {
        // The flag must be exactly true; a null flag changes nothing. attention "0" means mutual,
        // and anything else means following.
        if (attentionBean.flag == true) {
            setAttention(if (attentionBean.attention == "0") "0" else "1")
        }
    }

    override fun setUnAttention(attentionBean: UnAttentionBean) {
        if (attentionBean.flag == true) {
            // A successful unfollow resets the button to the follow label, which selects it.
            setAttention("-1")
        }
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun dismissLoading() {
        hideProgressOnActivty()
    }

    override fun showError(msg: String, errorCode: Int) {
        showToast(this, msg)
        // Only network errors switch the status view; other errors just show the toast.
        if (errorCode == ErrorStatus.NETWORK_ERROR) {
            mLayoutStatusView?.showNoNetwork()
        }
    }

    // Requests this screen does not make; their results have nothing to show here.
    override fun setCreateStreamData(createStreamBean: CreateStreamBean) {
    }

    override fun requestBackImageOk(uploadBean: UploadBeanT) {
    }

    override fun requsetBackGroudVideoOk(vedioUrl: VedioUrl) {
    }

    override fun deleteResourceOk(any: Any) {
    }

    override fun getQuerPersonInfoSuccess(g: QueryUserBean) {
    }

    override fun getQueryImgeListoSuccess(im: QueryImageListBean) {
    }

    override fun getQueryVideoListoSuccess(vo: QueryVideoListBean) {
    }

    override fun getUploadWQ(wq: QueryWxQQBean) {
    }

    override fun getQueryWxQqOK(s: QueryWxQQBean) {
    }
}
