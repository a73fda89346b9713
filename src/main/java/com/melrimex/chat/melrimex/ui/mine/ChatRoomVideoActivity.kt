/*
 * The video chat-room screen. initView reads the room from the intent, or from the copy saved in
 * SpUtil, and picks the seat views. doRequest enters the room on the server, and
 * enterInfoChatRoomSuccess fills the member list and starts the Agora RTC engine.
 * LoginMessageClientCallback then calls joinMessageChannel to open the RTM channel. A seat is
 * asked for with charRoomControl, and the owner grants it through chatAgreeOrResume, which
 * reserves a seat from firstFreeSeat in agreedSeats; each result is broadcast with
 * sendChannelControl. Video views are matched to RTC uids through the tags on viewList and
 * anchorImage. Leaving runs logout, then logoutRoomSuccess, then leaveAndFinish.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.Manifest
import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.android.eventbus.EventBus
import cn.qqtheme.framework.util.LogUtils
import cn.tillusory.sdk.TiSDKManager

import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.ChatManager
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityChatRoomVideoBinding
import com.melrimex.chat.melrimex.dialog.ChatRoomWaitingtoSpeakDiaolog
import com.melrimex.chat.melrimex.dialog.ChatSeeOnlyDialog
import com.melrimex.chat.melrimex.dialog.ChatSeeOtherDialog
import com.melrimex.chat.melrimex.dialog.Chat_Wait_ToSpeakListDialog
import com.melrimex.chat.melrimex.dialog.Chat_endDialag
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dialog.custom.LogoutAndEnterNewDialag
import com.melrimex.chat.melrimex.dialog.custom.LogoutRoomDialag
import com.melrimex.chat.melrimex.entity.ChatRoomMinEvent
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.ChatRoomControl
import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.UNAttention
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtosItem
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomID
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomIDUUiDRefuseOrAgree
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomMeaasageBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomseatBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.EnterChatRoomBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.mvp.model.bean.OnLineDto
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.UnAttentionBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserDtaosItem
import com.melrimex.chat.melrimex.ui.adapter.ChatRoomItemMessageAdapter
import com.melrimex.chat.melrimex.ui.adapter.ChatRoom_user_AdapteVideo
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.AnchorReportActivity
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.mvp.ChatRoomVideoContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.ChatRoomVideoPresenter
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.MyWeekHashMap
import com.melrimex.chat.melrimex.utils.MyWeekHashMapAny
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.view.DesktopLayout

import io.agora.rtc.Constants
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmChannel
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmMessage
import io.reactivex.disposables.Disposable

import java.util.ArrayList

import org.dync.giftlibrary.GiftControl
import org.dync.giftlibrary.widget.CustormAnim
import org.dync.giftlibrary.widget.GiftModel

import pub.devrel.easypermissions.EasyPermissions

/**
 * 视频聊天室: the owner's camera fills anchorImage, seated members show in the seat views
 * (roomType "0" 相亲: userMan and userFemal; any other type: layout1 to layout6). Seats are asked
 * for with waringtoSpeak and granted by the owner; seat, chat, gift and follow events travel on
 * the RTM channel as ChatRoomMeaasageBean JSON (handled by OnMessageReceivedRunnable).
 */
class ChatRoomVideoActivity : BaseActivity<ChatRoomVideoPresenter, ActivityChatRoomVideoBinding>(), ChatRoomVideoContract.View, View.OnTouchListener {

    /**
     * Every view access goes through this getter; the !! throws a NullPointerException if it is
     * read before the base class has set mDataBinding.
     */
    private val binding: ActivityChatRoomVideoBinding
        get() = mDataBinding!!

    /**
     * Set in initView and refreshed in onResume; isOwner, the RTC uid (userNumber), the RTM id
     * (uuid) and the sender fields of every outgoing message all come from it.
     */
    var myUserBase: UserBaseBean? = null
    var chatRoomDtosItem: ChatRoomDtosItem? = null  //房间数据
    var anchorUerBean: UserBaseBean? = null //房主
    /**
     * Taken from the "fromActivity" extra; it stays "" when the extra is missing.
     */
    var fromActivity = ""
    /**
     * "0" selects the two-seat layout in initView; any other value, including "", selects the
     * six-seat layout.
     */
    var roomType = ""
    /**
     * Lowered locally by each gift that is sent and raised by the amount returned to
     * onActivityResult; it stays 0 if the user or the balance is missing.
     */
    var balance = 0
    /**
     * Seat count reported by the server; shown in the seat request dialog. Until the first server
     * reply it holds the number of seat views.
     */
    var leftSeatCount = 0
    /**
     * Updated only by the three blacklist presenter callbacks; "-2" until one of them answers.
     */
    var isBlackStatus = "-2"

    var chatUserlist: ArrayList<UserDtaosItem> = ArrayList() //房间用户列表
    var chatRoom_user_Adapte: ChatRoom_user_AdapteVideo? = null
    /**
     * initView seeds this list with one placeholder entry whose types are "-1", before the adapter
     * is built on the same list.
     */
    var instructionsList: ArrayList<ChatRoomMeaasageBean>? = ArrayList()
    var chatRoomItemMessageAdapter: ChatRoomItemMessageAdapter? = null

    /** The seat views in seat order: seat n is viewList[n - 1]; a view's tag holds the uid shown. */
    var viewList: ArrayList<FrameLayout> = ArrayList()

    /**
     * The owner's seat button opens this list in Chat_Wait_ToSpeakListDialog;
     * chatAgreeOrResumeSuccess removes each answered request.
     */
    var waitingtoSpeakList: ArrayList<ChatRoomControl> = ArrayList() //申请上麦的用户集合
    /**
     * Cancelled when the owner presses the seat button with no requests waiting, and when the list
     * empties after an answer.
     */
    var anim: Animator? = null
    /**
     * True for the owner and for a member holding a seat. It decides whether the seat button asks
     * for a seat or leaves one, and whether logoutRoomSuccess first sends control "4".
     */
    private var canSpeak = false //是否在麦上
    /**
     * When true, leaveAndFinish opens ChatRoomLogoutActivity before finishing.
     */
    private var removeByAnhcor = false //是否被房主踢出
    /** Seat promised to each user whose request the owner is agreeing to, by user uuid. */
    private val agreedSeats = HashMap<String, String>()

    /**
     * Null until initAgoraEngineAndJoinChannel and again after leaveChannel; outside that method
     * every call uses ?., so calls made while it is null do nothing.
     */
    var mRtcEngine: RtcEngine? = null
    /**
     * Created with a reference to this activity, so its callbacks can reach the video methods
     * below.
     */
    val mRtcEventHandler: IRtcEngineEventHandler = RtcEventHandler(this)
    /**
     * Evaluated when the activity is constructed; the !! throws if QlApplication.getInstance()
     * returns null.
     */
    val mChatManager: ChatManager = QlApplication.getInstance()!!.getChatManager()
    /**
     * Taken from mChatManager in initAgoraEngineAndJoinChannel; createMessage and createChannel
     * are called on it with ?., so a null client sends nothing.
     */
    var mRtmClient: RtmClient? = null
    /**
     * Created in joinMessageChannel, then released and set to null in leaveChannel. Sends made
     * before the join or after the leave are skipped by the ?. calls.
     */
    var mRtmChannel: RtmChannel? = null

    /** Messages go to OnMessageReceivedRunnable; joins and leaves to ChatRoomChannelListener. */
    val mRtmChannelListener: RtmChannelListener = object : RtmChannelListener {
        // One member listener per activity, so member joins and leaves all go to the same
        // ChatRoomChannelListener instance.
        private val memberListener = ChatRoomChannelListener(this@ChatRoomVideoActivity)

        override fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember) {
            // runOnUiThread lets the handler touch views and the shared lists: it runs at once on
            // the main thread and is posted there otherwise.
            runOnUiThread(OnMessageReceivedRunnable(this@ChatRoomVideoActivity, message, fromMember))
        }

        // Passed on directly, with no switch of thread, unlike onMessageReceived.
        override fun onMemberJoined(member: RtmChannelMember) {
            memberListener.onMemberJoined(member)
        }

        override fun onMemberLeft(member: RtmChannelMember) {
            memberListener.onMemberLeft(member)
        }
    }

    //礼物
    internal val giftControl by lazy { GiftControl(this) }
    /**
     * Replaced by setAllGiftListDataSucess; each new GiftDialog is built from the list held at
     * that moment.
     */
    var giftList: ArrayList<Gift> = ArrayList()
    var giftDialog: GiftDialog? = null
    /**
     * Set when a gift is picked in the dialog, before the server call. setSendGiftDataSucess reads
     * it later, so the message and the animation describe the last gift picked.
     */
    var selectGift: Gift? = null

    /**
     * Kept so that the follow and unfollow callbacks can update the open dialog's button and read
     * its user's nickname.
     */
    var chatRomUserDialog: ChatSeeOtherDialog? = null
    /**
     * Kept so that chatAgreeOrResumeSuccess can remove answered rows from its adapter and dismiss
     * it once the list is empty.
     */
    var chat_Wait_ToSpeakListDialog: Chat_Wait_ToSpeakListDialog? = null
    /**
     * Created on the first tap on the beauty button and reused for every later tap.
     */
    var tiSDKManager: TiSDKManager? = null
    /**
     * The floating window's manager and view; onResume and onDestroy remove the view, and each
     * call to createDesktopLayout replaces it.
     */
    var mWindowManager: WindowManager? = null
    var mDesktopLayout: DesktopLayout? = null

    // 上麦申请三分钟后恢复可申请状态
    val cannotgoon3minutes: Runnable = Runnable {
        // Posted by charRoomControlSuccess three minutes after a request. The label is reset only
        // if the user is still not seated, but the button is enabled in every case.
        if (!canSpeak) {
            binding.waringtoSpeak.text = "申请上麦"
        }
        binding.waringtoSpeak.isEnabled = true
    }

    /**
     * The layout that the base class inflates into mDataBinding.
     */
    override fun layoutId(): Int {
        return R.layout.activity_chat_room_video
    }

    /**
     * The presenter gets this activity as its view, so its results arrive in the callbacks further
     * down.
     */
    override fun createPresenter(): ChatRoomVideoPresenter {
        return ChatRoomVideoPresenter(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Keeps the screen on while the room is open.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        myUserBase = getUserBaseBean()
        // The !! throws when the user or the balance is null; the catch leaves balance at 0.
        try {
            balance = myUserBase?.balance!!
        } catch (e: Exception) {
        }
        // Without the extra (back from the floating window or another screen) the room saved
        // under "chatroomitemvideo" is used.
        try {
            // A missing extras bundle (the !!) or a wrong type (the cast) throws, and both cases
            // fall through to the saved JSON copy.
            chatRoomDtosItem = intent.extras!!["ChatRoomDtosItem"] as ChatRoomDtosItem
        } catch (e: Exception) {
            val json = SpUtil.get(this, "chatroomitemvideo", "") as String
            chatRoomDtosItem = Gson().fromJson(json, ChatRoomDtosItem::class.java)
        }
        // Stops here when no room could be read from either source, so nothing below runs without
        // a room.
        if (chatRoomDtosItem == null) {
            showToast("房间已关闭")
            finish()
            return
        }
        try {
            // Any failure keeps the default "".
            fromActivity = intent.extras!!["fromActivity"] as String
        } catch (e: Exception) {
        }
        // The extra wins; if it is absent or not a String, the room's own type is used, and
        // otherwise "".
        roomType = (intent.extras?.get("roomType") as? String) ?: chatRoomDtosItem?.roomType ?: ""
        // An empty-string extra passes the elvis above because it is not null. This check replaces
        // it with the room's type, so an extra of "" on a room of type "0" gives "0".
        if (roomType.isEmpty()) {
            roomType = chatRoomDtosItem?.roomType ?: ""
        }
        // Saves the room for a restart without extras and marks a room as open.
        // startChatRoomVideoActivity compares "chatroomnowID" with the room being opened, and
        // onDestroy clears all three keys.
        SpUtil.put(this, "chatroomitemvideo", Gson().toJson(chatRoomDtosItem))
        SpUtil.put(this, "chatroomnow", "2")
        SpUtil.put(this, "chatroomnowID", chatRoomDtosItem?.roomId)
        // Companion reference, so closeRoom can reach this screen from outside.
        chatRoomVoiceActivity = this

        GlideApp.with(this).load(chatRoomDtosItem?.cover).into(binding.chatback)
        binding.titile.text = chatRoomDtosItem?.roomName

        // 相亲房两个麦位，其他六个
        if (roomType == "0") {
            // The order of viewList sets the seat numbers: userMan is seat 1 and userFemal is seat
            // 2.
            binding.blindLyaout.visibility = View.VISIBLE
            binding.friendLyaout.visibility = View.GONE
            viewList.add(binding.userMan)
            viewList.add(binding.userFemal)
        } else {
            binding.blindLyaout.visibility = View.GONE
            binding.friendLyaout.visibility = View.VISIBLE
            // layout1 to layout6 become seats 1 to 6, in this order.
            viewList.add(binding.layout1)
            viewList.add(binding.layout2)
            viewList.add(binding.layout3)
            viewList.add(binding.layout4)
            viewList.add(binding.layout5)
            viewList.add(binding.layout6)
        }
        // A first value only; enterInfoChatRoomSuccess replaces it with the server's seatCount.
        leftSeatCount = viewList.size

        // The owner's seat button manages incoming requests, and the owner has no follow button.
        if (isOwner()) {
            binding.btSubmitAttion.visibility = View.GONE
            binding.waringtoSpeak.text = "暂无上麦申请"
        } else {
            binding.waringtoSpeak.text = "申请上麦"
            // Only members fetch the owner's profile. getAnchorDetailesSuccess stores it in
            // anchorUerBean, which ownerNumber and the follow button text rely on.
            presenter?.getAnchorDetailes(GetQueryPersonInfo(chatRoomDtosItem?.userUuid.toString()))
        }
        // A first guess from the list entry; enterInfoChatRoomSuccess sets the gift button again
        // from the server's room type.
        binding.showGift.visibility = if (chatRoomDtosItem?.type == "0") View.INVISIBLE else View.VISIBLE
        binding.tools.visibility = View.GONE
        // The send button appears only while the text box holds text; see the watcher below.
        binding.sned.visibility = View.INVISIBLE

        // Every listed view's clicks go to onClick below.
        setOnClickListener(this,
                binding.btSubmitAttion,
                binding.showGift,
                binding.sned,
                binding.back,
                binding.showControlmore2,
                binding.waringtoSpeak,
                binding.vtBtnSpeaker,
                binding.vtBtnCamera,
                binding.vtBtnMic,
                binding.ivBeauty,
                binding.vtBtnFrontCamera)

        //=========================================用户列表
        binding.ryView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // The adapter is given chatUserlist itself, so enterInfoChatRoomSuccess can clear and
        // refill that list and then call notify.
        chatRoom_user_Adapte = ChatRoom_user_AdapteVideo(R.layout.chat_room_user_item, chatUserlist)
        // Clicks on the member row's children go to InitUserItemChildClickListener, which gets
        // this activity.
        chatRoom_user_Adapte!!.setOnItemChildClickListener(InitUserItemChildClickListener(this))
        binding.ryView.adapter = chatRoom_user_Adapte

        //=========================================聊天列表
        val linearLayoutManagerV = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // stackFromEnd keeps the newest messages at the bottom of the chat list.
        linearLayoutManagerV.stackFromEnd = true
        binding.messaegLayout.layoutManager = linearLayoutManagerV
        // The first row is a placeholder with types "-1" and empty text.
        instructionsList?.add(ChatRoomMeaasageBean("", "", "-1", "-1", "-1"))
        chatRoomItemMessageAdapter = ChatRoomItemMessageAdapter(R.layout.chat_room_message, instructionsList!!)
        binding.messaegLayout.adapter = chatRoomItemMessageAdapter
        // These three views share onTouch, which returns false, so scrolling and other handling of
        // the touch still go on.
        binding.messaegLayout.setOnTouchListener(this)
        binding.mainLayout.setOnTouchListener(this)
        binding.chatback.setOnTouchListener(this)

        binding.sayediText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any change that leaves the box empty hides the button again, for example after
                // the last character is deleted.
                binding.sned.visibility = if (s.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
            }
        })

        // Fetched once per screen; the result replaces giftList.
        presenter?.getAllGiftList(Empty())
        // Gift animations from giftControl are drawn in llGiftshow1.
        giftControl.setGiftLayout(binding.llGiftshow1, 4)
                .setHideMode(false)
                .setCustormAnim(CustormAnim())
    }

    /**
     * Enters the room on the server; enterInfoChatRoomSuccess receives the answer and starts the
     * media. Returns when initView stopped early without a room.
     */
    override fun doRequest() {
        if (chatRoomDtosItem == null) {
            return
        }
        // Passes the room id, the room's status and the roomType resolved in initView.
        presenter?.enterInfoChatRoom(ChatRoomID(chatRoomDtosItem?.roomId.toString(), chatRoomDtosItem?.status.toString(), roomType))
    }

    /**
     * The null check makes a missing own uuid count as "not owner", even when the room's userUuid
     * is null too.
     */
    fun isOwner(): Boolean {
        return myUserBase?.uuid != null && myUserBase?.uuid == chatRoomDtosItem?.userUuid
    }

    /** The owner's RTC uid (userNumber), whose video goes into anchorImage. */
    private fun ownerNumber(): String? {
        // Sources in order: the user's own number if this user is the owner, then the fetched
        // owner profile, then the owner's entry in the member list. It returns null until one of
        // them is known.
        if (isOwner()) {
            return myUserBase?.userNumber
        }
        anchorUerBean?.userNumber?.let { return it }
        for (user in chatUserlist) {
            if (user.uuid == chatRoomDtosItem?.userUuid) {
                return user.userNumber
            }
        }
        return null
    }

    /**
     * Changes only the flag; callers have to update the seat button themselves.
     */
    fun setCanSpeak(canSpeak: Boolean) {
        this.canSpeak = canSpeak
    }

    fun setRemoveByAnhcor(removeByAnhcor: Boolean) {
        this.removeByAnhcor = removeByAnhcor
    }

    // ============================================================ video

    /** The view for uid: anchorImage for the owner, else its seat from chatUserlist, else a free seat. */
    private fun videoContainerFor(uid: Int): FrameLayout? {
        // Order of choice: the owner goes to anchorImage; a seat already tagged with this uid is
        // reused; then the member's own seat, if that seat is free; then the first free seat.
        if (uid.toString() == ownerNumber()) {
            return binding.anchorImage
        }
        for (view in viewList) {
            if (view.tag == uid) {
                return view
            }
        }
        for (user in chatUserlist) {
            if (user.userNumber == uid.toString()) {
                // A missing or non-numeric seatNumber gives 0, which fails the range check below.
                // Example: seatNumber "3" in a six-seat room gives layout3 if it is free; "0" or
                // "abc" fall through to the first free seat.
                val seat = user.seatNumber?.toIntOrNull() ?: 0
                if (seat in 1..viewList.size && isFree(viewList[seat - 1])) {
                    return viewList[seat - 1]
                }
                // Stops at the first member with this number, even when that member's seat is
                // taken.
                break
            }
        }
        for (view in viewList) {
            if (isFree(view)) {
                return view
            }
        }
        // With every seat taken, the setup methods return and this uid is not shown.
        return null
    }

    /**
     * A free view has a null tag (never used) or 0 (cleared by removeVideo); a busy view holds the
     * Int uid.
     */
    private fun isFree(view: FrameLayout): Boolean {
        return view.tag == null || view.tag == 0
    }

    /** First seat (1-based) that no seated member holds and no video fills, or 0 when all are taken. */
    fun firstFreeSeat(): Int {
        // A seat counts as held when a seated member (status "1") claims it or it is promised in
        // agreedSeats. Example with two seats: a member seated on "1" and a promise of "2" give 0.
        for (i in 0 until viewList.size) {
            val seat = (i + 1).toString()
            val held = chatUserlist.any { it.status == "1" && it.seatNumber == seat } || agreedSeats.containsValue(seat)
            if (!held && isFree(viewList[i])) {
                return i + 1
            }
        }
        return 0
    }

    fun setupLocalVideo(uid: Int) {
        val container = videoContainerFor(uid) ?: return
        // The old surface is removed before the new one is added, so each container holds at most
        // one video.
        container.removeAllViews()
        val surface = RtcEngine.CreateRendererView(baseContext)
        // Puts the local preview surface above other surfaces in the same window.
        surface.setZOrderMediaOverlay(true)
        container.addView(surface)
        // The tag records which uid this view shows; videoContainerFor and removeVideo use it.
        container.tag = uid
        // RENDER_MODE_HIDDEN fills the view and crops whatever falls outside it.
        mRtcEngine?.setupLocalVideo(VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    fun setupRemoteVideo(uid: Int) {
        val container = videoContainerFor(uid) ?: return
        // Calling it again for a uid already shown leaves the existing surface in place.
        if (container.tag == uid && container.childCount > 0) {
            return
        }
        container.removeAllViews()
        val surface = RtcEngine.CreateRendererView(baseContext)
        container.addView(surface)
        container.tag = uid
        mRtcEngine?.setupRemoteVideo(VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, uid))
    }

    fun removeVideo(uid: Int) {
        // Checks the seats and anchorImage. Each view tagged with this uid is emptied and tagged
        // 0, which marks it free again.
        val views = ArrayList<FrameLayout>(viewList)
        views.add(binding.anchorImage)
        for (view in views) {
            if (view.tag == uid) {
                view.removeAllViews()
                view.tag = 0
            }
        }
    }

    // ============================================================ RTC / RTM

    private fun checkSelfPermission(permission: String, requestCode: Int): Boolean {
        // When the permission is missing it asks for it and returns false; both calls share
        // PERMISSION_REQ_ID.
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), requestCode)
            return false
        }
        return true
    }

    private fun initAgoraEngineAndJoinChannel() {
        try {
            // A failed create is logged and rethrown as a RuntimeException, which ends the screen.
            mRtcEngine = RtcEngine.create(this, getString(R.string.agora_app_id), mRtcEventHandler)
        } catch (e: Exception) {
            Log.e(LOG_TAG, Log.getStackTraceString(e))
            throw RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e))
        }
        mRtcEngine!!.enableVideo()
        // Video is sent at 960x720 and 15 fps, fixed in portrait.
        mRtcEngine!!.setVideoEncoderConfiguration(VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_960x720,
                VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0,
                VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT))
        // In the live broadcasting profile only broadcasters send media; audience members only
        // receive it.
        mRtcEngine!!.setChannelProfile(Constants.CHANNEL_PROFILE_LIVE_BROADCASTING)
        if (isOwner()) {
            // Owners always publish, and their local video lands in anchorImage because their uid
            // equals ownerNumber.
            mRtcEngine!!.setClientRole(CLIENT_ROLE_BROADCASTER)
            canSpeak = true
            // userNumber doubles as the RTC uid and has to be a numeric string; a null throws at
            // the !!, and non-numeric text throws in toInt.
            setupLocalVideo(myUserBase?.userNumber?.toInt()!!)
        } else {
            // A member still holding a seat (back after leaving the screen) keeps broadcasting.
            val mine = chatUserlist.firstOrNull { it.uuid == myUserBase?.uuid && it.status == "1" }
            // This depends on chatUserlist having been refilled by enterInfoChatRoomSuccess just
            // before this method runs.
            if (mine != null) {
                mRtcEngine!!.setClientRole(CLIENT_ROLE_BROADCASTER)
                canSpeak = true
                binding.waringtoSpeak.text = "申请下麦"
                setupLocalVideo(myUserBase?.userNumber?.toInt()!!)
            } else {
                mRtcEngine!!.setClientRole(CLIENT_ROLE_AUDIENCE)
            }
        }
        var accessToken: String? = chatRoomDtosItem?.token
        // An empty token is passed as null.
        if (accessToken.isNullOrEmpty()) {
            accessToken = null
        }
        // Joins the RTC channel named by roomId, with userNumber as the extra info and as the
        // numeric uid.
        mRtcEngine?.joinChannel(accessToken, chatRoomDtosItem?.roomId, myUserBase?.userNumber, myUserBase?.userNumber?.toInt()!!)
        try {
            mRtmClient = mChatManager.getRtmClient()
            // RTM logs in under the uuid, while RTC uses userNumber. After a successful login,
            // LoginMessageClientCallback calls joinMessageChannel.
            mChatManager.loginRtm(chatRoomDtosItem?.rtmtoken, myUserBase?.uuid, LoginMessageClientCallback(this))
        } catch (e: Exception) {
            Log.d("TAG", "RTM SDK init fatal error!")
            // A failure here is rethrown as a RuntimeException, like the RTC one above.
            throw RuntimeException("You need to check the RTM init process.")
        }
    }

    /** Called by LoginMessageClientCallback once the RTM login succeeded. */
    fun joinMessageChannel() {
        try {
            // The RTM channel carries the roomId as its name. If create throws, mRtmChannel stays
            // null and the join below is skipped.
            mRtmChannel = mRtmClient?.createChannel(chatRoomDtosItem?.roomId, mRtmChannelListener)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The join result goes to JoinMessageChannelCallback.
        mRtmChannel?.join(JoinMessageChannelCallback(this))
    }

    /** msg is ChatRoomMeaasageBean JSON; on success SendChannelMessageCallback shows it here too. */
    fun sendChannelMessage(msg: String, type: String) {
        // Without an RTM client nothing is sent and no callback runs.
        val message = mRtmClient?.createMessage() ?: return
        message.setText(msg)
        // The callback gets the text and the type, so it can show the message locally after a
        // successful send.
        mRtmChannel?.sendMessage(message, SendChannelMessageCallback(this, msg, type))
    }

    /** Seat controls travel as JSON inside a type "4" room message. */
    fun sendChannelControl(chatRoomControl: ChatRoomControl) {
        // The control becomes the JSON content of a type "4" message. On success nothing is shown
        // locally, so callers update their own screen.
        val control = ChatRoomMeaasageBean(Gson().toJson(chatRoomControl), myUserBase?.nickName.toString(), "4", "", "4")
        val message = mRtmClient?.createMessage() ?: return
        message.setText(Gson().toJson(control))
        mRtmChannel?.sendMessage(message, object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                // A failed control is only logged; it is not retried.
                Log.d("oin channel failure", "failure sends the control!")
            }
        })
    }

    /** RTC leave, RTM channel leave, RTM logout, channel release, then the engine. */
    fun leaveChannel() {
        // Order of steps: leave RTC, start the asynchronous RTM channel leave, log out of RTM,
        // release the channel, then destroy the engine.
        mRtcEngine?.leaveChannel()
        mRtmChannel?.leave(LeaveChannelCallback())
        mChatManager.doLogout()
        mRtmChannel?.release()
        mRtmChannel = null
        RtcEngine.destroy()
        // With mRtcEngine null, the check in onDestroy skips a second teardown.
        mRtcEngine = null
    }

    /** Leave the seat, then the room; logoutRoomSuccess tears down and finishes. */
    internal fun logout() {
        // Two requests in a row: leave the seat (status "1"), then leave the room (status "2").
        // The second request's result, logoutRoomSuccess, does the teardown.
        presenter?.charRoomControl(ChatRoomID(chatRoomDtosItem?.roomId.toString(), "1", roomType), "1")
        presenter?.logoutRoom(ChatRoomID(chatRoomDtosItem?.roomId.toString(), "2", roomType))
    }

    // ============================================================ presenter callbacks

    override fun enterInfoChatRoomSuccess(chatRoom: EnterChatRoomBean) {
        //房间已关闭
        if (chatRoom.chatRoomDtoc.status == "1") {
            // A room with server status "1" shows the end dialog and finishes when that dialog is
            // dismissed; no media is started.
            val dialog = Chat_endDialag(this)
            dialog.show()
            dialog.setOnDismissListener {
                finish()
            }
            return
        }
        // The list is refilled in place because the member adapter holds this same list.
        chatUserlist.clear()
        chatUserlist.addAll(chatRoom.userDtaos)
        chatRoom_user_Adapte?.notifyDataSetChanged()
        leftSeatCount = chatRoom.chatRoomDtoc.seatCount
        // The tokens from the enter reply replace the list entry's tokens; joinChannel and
        // loginRtm read them next.
        chatRoomDtosItem?.token = chatRoom.token
        chatRoomDtosItem?.rtmtoken = chatRoom.rtmtoken
        if (chatRoom.chatRoomDtoc.type == "1") {
            binding.showGift.visibility = View.VISIBLE
        }
        if (chatRoom.chatRoomDtoc.type == "0") {
            binding.showGift.visibility = View.INVISIBLE
        }
        // && stops early: with audio missing, only audio is requested and the camera is not
        // checked in this call.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO, PERMISSION_REQ_ID)
                && checkSelfPermission(Manifest.permission.CAMERA, PERMISSION_REQ_ID)) {
            initAgoraEngineAndJoinChannel()
        } else {
            showToast("权限未开启")
        }
    }

    override fun getAnchorDetailesSuccess(targetUuid: QueryUserBean) {
        // The follow button is hidden for an owner of the user's own type. Attention "1", "-1" and
        // "0" pick the button text; any other value leaves it unchanged.
        val userBase = targetUuid.userBase
        anchorUerBean = userBase
        binding.btSubmitAttion.visibility = if (userBase.type == myUserBase?.type) View.INVISIBLE else View.VISIBLE
        if (targetUuid.attention == "1")
            binding.btSubmitAttion.text = getString(R.string.unattention)
        else if (targetUuid.attention == "-1")
            binding.btSubmitAttion.text = "+" + getString(R.string.attention)
        else if (targetUuid.attention == "0")
            binding.btSubmitAttion.text = getString(R.string.one_another_attention)
        // The owner's video may have arrived before the owner's number was known.
        if (binding.anchorImage.childCount == 0 && mRtcEngine != null) {
            // removeVideo frees any seat that took this uid earlier. setupRemoteVideo then finds
            // anchorImage through ownerNumber, which now matches.
            userBase.userNumber?.toIntOrNull()?.let { uid ->
                removeVideo(uid)
                setupRemoteVideo(uid)
            }
        }
    }

    override fun getUserOrAnchorDetailesSuccess(targetUuid: QueryUserBean) {
        // A user of the same type gets a read-only card; any other type gets the card with report,
        // gift, follow and profile actions.
        if (targetUuid.userBase.type == myUserBase?.type) {
            ChatSeeOnlyDialog(this, targetUuid).show()
            return
        }
        chatRomUserDialog = ChatSeeOtherDialog(this, targetUuid)
        chatRomUserDialog?.show()
        chatRomUserDialog?.setOnControlLister(object : ChatSeeOtherDialog.OnControlUserListerner {
            override fun oneReport(userBaseBean1: UserBaseBean) {
                // toCreateDeskTop minimises the room into the floating window first. When the
                // overlay permission is missing it returns false, and the report screen is not
                // opened.
                if (toCreateDeskTop()) {
                    val intent = Intent(this@ChatRoomVideoActivity, AnchorReportActivity::class.java)
                    intent.putExtra("informUuid", targetUuid.userBase.uuid)
                    intent.putExtra("fromActivity", "ChatRoomVideoActivity")
                    startActivity(intent)
                }
            }

            override fun twoSendGift(userBaseBean1: UserBaseBean) {
                if (targetUuid.userBase.uuid.toString() == myUserBase?.uuid.toString()) {
                    showToast("自己不要给自己送礼物")
                    return
                }
                sendGifttoUUID(targetUuid.userBase.uuid.toString(), targetUuid.userBase.nickName)
            }

            override fun threeAttion(userBaseBean1: UserBaseBean, string: String) {
                // "-1" means not followed yet, so it follows; any other value unfollows. Passing
                // false sends the result to the dialog, not to the header button.
                if (string == "-1") {
                    presenter?.isAttention(DoAttention(targetUuid.userBase.uuid.toString()), false)
                } else {
                    presenter?.unAttention(UNAttention(targetUuid.userBase.uuid.toString()), false)
                }
            }

            override fun fourgoHome(userBaseBean1: UserBaseBean) {
                if (toCreateDeskTop()) {
                    val intent = Intent()
                    // Type "1" opens AnchorDetailActivity; any other type opens
                    // UserDetailActivity.
                    if (userBaseBean1.type == "1") {
                        intent.setClass(this@ChatRoomVideoActivity, AnchorDetailActivity::class.java)
                    } else {
                        intent.setClass(this@ChatRoomVideoActivity, UserDetailActivity::class.java)
                    }
                    intent.putExtra("targetUuid", userBaseBean1.uuid)
                    intent.putExtra("nikeName", userBaseBean1.nickName)
                    intent.putExtra("user_uuid", myUserBase?.uuid)
                    intent.putExtra("itself_isVip", userBaseBean1.isVip)
                    intent.putExtra("fromActivity", "ChatRoomVideoActivity")
                    startActivity(intent)
                }
            }
        })
    }

    /**
     * Result of this user's own request: status "0" asks for a seat (broadcast as control "0"),
     * status "1" leaves it (broadcast as control "4").
     */
    override fun charRoomControlSuccess(chatRoom: ChatRoomseatBean, status: String) {
        // The seat count is taken from every answer, including a refusal.
        leftSeatCount = chatRoom.seatCount
        var type = ""
        if (status == "0") {
            if (!chatRoom.flag) {
                // A refused request shows the seat count and broadcasts nothing.
                showToast("申请失败，麦位数${chatRoom.seatCount}个")
                return
            }
            type = "0"
            showToast("上麦请求已发送")
            binding.waringtoSpeak.text = "已申请 等待确认"
            binding.waringtoSpeak.isEnabled = false
            // 1000 * 60 * 3 = 180000 ms, so the button comes back after three minutes.
            binding.waringtoSpeak.postDelayed(cannotgoon3minutes, 1000 * 60 * 3)
        }
        if (status == "1") {
            if (!chatRoom.flag) {
                // A refused leave request changes nothing and broadcasts nothing.
                return
            }
            if (!canSpeak || isOwner()) {
                // Nothing to leave: the owner stays on, a listener never sat down.
                return
            }
            // Switching to audience stops publishing, and the user's own seat view is cleared.
            type = "4"
            canSpeak = false
            mRtcEngine?.setClientRole(CLIENT_ROLE_AUDIENCE)
            myUserBase?.userNumber?.toIntOrNull()?.let { removeVideo(it) }
            binding.waringtoSpeak.text = "申请上麦"
            showToast("已下麦")
            // Moves the user's own row to the end of the member list, marked status "3" with seat
            // "0".
            for (index in 0 until (chatRoom_user_Adapte?.data?.size ?: 0)) {
                val user = chatRoom_user_Adapte!!.data[index]
                if (myUserBase?.userNumber.toString() == user.userNumber) {
                    chatRoom_user_Adapte?.remove(index)
                    user.status = "3"
                    user.seatNumber = "0"
                    chatRoom_user_Adapte!!.addData(user)
                    break
                }
            }
        }
        // Example: a successful request broadcasts control "0" with an empty seat; a leave
        // broadcasts "4". If status is neither "0" nor "1", the type stays "".
        sendChannelControl(ChatRoomControl("chatRoomControl", type,
                myUserBase?.uuid.toString(),
                myUserBase?.nickName.toString(),
                myUserBase?.userNumber.toString(),
                myUserBase?.headImg.toString(),
                ""))
    }

    /**
     * The owner's answer went through: room status "0" agreed (control "1", with the seat that was
     * promised), "1" refused (control "2").
     */
    override fun chatAgreeOrResumeSuccess(chatRoom: ChatRoomseatBean, chatRoomControl: ChatRoomControl) {
        leftSeatCount = chatRoom.seatCount
        // Takes the promised seat and frees the promise. A refusal has no promise, so the seat is
        // "".
        val seat = agreedSeats.remove(chatRoomControl.userUuid) ?: ""
        var type = ""
        // On agreement the member's row moves to the front with status "1" and the promised seat.
        // Example: seat "2" was promised, so control "1" carries "2".
        if (chatRoom.status == "0") {
            type = "1"
            for (i in 0 until (chatRoom_user_Adapte?.data?.size ?: 0)) {
                val user = chatRoom_user_Adapte!!.data[i]
                if (chatRoomControl.userNumber == user.userNumber) {
                    chatRoom_user_Adapte?.remove(i)
                    user.status = "1"
                    user.seatNumber = seat
                    chatRoom_user_Adapte!!.addData(0, user)
                    break
                }
            }
        }
        if (chatRoom.status == "1") {
            type = "2"
        }
        // The dialog's adapter may hold this same list, so it is updated first (with a notify).
        val waiting = chat_Wait_ToSpeakListDialog?.chatRoomItemMessageAdapter
        if (waiting != null) {
            for (i in 0 until waiting.data.size) {
                if (waiting.data[i].userNumber == chatRoomControl.userNumber) {
                    waiting.remove(i)
                    break
                }
            }
        }
        // Removes by equality; when the dialog's adapter shares this list, the row is already gone
        // and this call changes nothing.
        waitingtoSpeakList.remove(chatRoomControl)
        // An empty list closes the dialog, stops the button animation and resets the label.
        if (waitingtoSpeakList.isEmpty()) {
            chat_Wait_ToSpeakListDialog?.dismiss()
            binding.waringtoSpeak.clearAnimation()
            anim?.cancel()
            binding.waringtoSpeak.text = "暂无上麦申请"
        } else {
            // Example: two requests still waiting give "收到2个上麦申请".
            binding.waringtoSpeak.text = "收到${waitingtoSpeakList.size}个上麦申请"
        }
        sendChannelControl(ChatRoomControl("chatRoomControl", type,
                chatRoomControl.userUuid,
                chatRoomControl.userNickname,
                chatRoomControl.userNumber,
                chatRoomControl.userHeadImage,
                seat))
    }

    /**
     * The owner announces the closing (type "6"), anyone else the leaving (type "1"); a member on
     * a seat first gives it up (control "4").
     */
    override fun logoutRoomSuccess(chatRoom: ChatRoomseatBean) {
        // A seated member gives up the seat first; the owner never does.
        if (canSpeak && !isOwner()) {
            sendChannelControl(ChatRoomControl("chatRoomControl", "4",
                    myUserBase?.uuid.toString(),
                    myUserBase?.nickName.toString(),
                    myUserBase?.userNumber.toString(),
                    myUserBase?.headImg.toString(),
                    ""))
        }
        // Owners send type "6" with empty text; anyone else sends type "1" with the leave text and
        // the nickname.
        val closing = if (isOwner()) {
            Gson().toJson(ChatRoomMeaasageBean("", "", "6", "", "6"))
        } else {
            Gson().toJson(ChatRoomMeaasageBean("离开了房间", myUserBase?.nickName.toString(), "1", "", "1"))
        }
        val message = mRtmClient?.createMessage()
        val channel = mRtmChannel
        // Without a client or a channel the teardown runs at once, with no announcement.
        if (message == null || channel == null) {
            leaveAndFinish()
            return
        }
        message.setText(closing)
        // The teardown waits for the send result, success or failure, so the announcement goes out
        // before the channel is left.
        channel.sendMessage(message, object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {
                // The callback can arrive off the main thread; leaveAndFinish touches the
                // activity, so it is posted to the main thread.
                runOnUiThread { leaveAndFinish() }
            }

            override fun onFailure(errorInfo: ErrorInfo?) {
                runOnUiThread { leaveAndFinish() }
            }
        })
    }

    private fun leaveAndFinish() {
        // Media is left before the optional logout screen is opened and before finish.
        leaveChannel()
        if (removeByAnhcor) {
            startActivity(Intent(this, ChatRoomLogoutActivity::class.java))
        }
        finish()
    }

    override fun setAllGiftListDataSucess(allGiftListBean: GetAllGiftListBean) {
        // Every gift icon is loaded into the same view; each load replaces the one before it, so
        // the view ends with the last icon.
        giftList = allGiftListBean.giftList
        for (gift in giftList) {
            GlideApp.with(QlApplication.getContext()).load(gift.giftIcon).into(binding.gifIamgeView)
        }
    }

    /**
     * The server took the gift: the receiver gets a JMessage custom message, the room a type "2"
     * message, and the animation plays here.
     */
    override fun setSendGiftDataSucess(flagBean: FlagBean, nickname: String, userUuidReceive: String) {
        // Both false and null stop here, with no message and no balance change.
        if (flagBean.flag != true) {
            return
        }
        // The same map goes to the receiver as a custom JMessage and to the room through
        // sendGiftMessage.
        val hashMap = MyWeekHashMap()
        hashMap["type"] = "Gift"
        hashMap["userUuidReceive"] = userUuidReceive
        hashMap["uuid"] = selectGift?.uuid
        hashMap["giftName"] = selectGift?.giftName
        hashMap["giftIcon"] = selectGift?.giftIcon
        hashMap["giftCost"] = selectGift?.giftCost.toString()
        hashMap["sendUuid"] = myUserBase?.uuid
        hashMap["senduserHead"] = myUserBase?.headImg
        hashMap["senduserNickName"] = myUserBase?.nickName
        hashMap["currentTime"] = System.currentTimeMillis().toString()
        hashMap["reciveNickName"] = nickname

        // A single custom message addressed to the receiver's uuid.
        val customJMessage = JMessageClient.createSingleCustomMessage(userUuidReceive, null, hashMap)
        val options = MessageSendingOptions()
        customJMessage?.unreceiptCnt = 1
        // Asks for a read receipt, with one unread receipt counted.
        options.isNeedReadReceipt = true
        JMessageClient.sendMessage(customJMessage, options)
        // The sent message is also posted on the IM event bus, so subscribers in this process see
        // it.
        EventBus.getDefault().post(customJMessage)
        sendGiftMessage(hashMap)

        val giftModel = GiftModel()
                .setGiftId(selectGift?.uuid)
                .setGiftName(selectGift?.giftName)
                .setGiftCount(1)
                .setGiftPic(selectGift?.giftIcon)
                .setSendUserId(myUserBase?.uuid)
                .setSendUserName(myUserBase?.nickName)
                .setSendUserPic(myUserBase?.headImg)
                .setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(false)
        // .gif icons are shown in gifIamgeView through loadgift; any other icon runs the
        // giftControl animation with a count of 1.
        if (selectGift?.giftIcon?.endsWith(".gif") == true) {
            loadgift(this, selectGift?.giftIcon!!, binding.gifIamgeView)
        } else {
            giftControl.loadGift(giftModel)
        }
        // The local balance drops by the cost, or by 0 when the cost is null, and the dialog
        // closes.
        balance -= selectGift?.giftCost ?: 0
        giftDialog?.setBalance(balance)
        giftDialog?.dismiss()
    }

    /** giftCost goes out as a JSON number. */
    private fun sendGiftMessage(hashMap: MyWeekHashMap) {
        // Copies the String values into a map that accepts Any, so giftCost can become a number.
        // Example: "30" is sent as 30, and non-numeric text becomes null.
        val mapAny = MyWeekHashMapAny()
        for (entry in hashMap) {
            mapAny[entry.key] = entry.value
        }
        mapAny["giftCost"] = hashMap["giftCost"]?.toIntOrNull()
        val jsonStr = Gson().toJson(mapAny)
        LogUtils.debug("giftCost", jsonStr)
        // Type "2" room message that carries the gift JSON and the gift icon.
        val bean = ChatRoomMeaasageBean(jsonStr, myUserBase?.nickName.toString(), "2", selectGift?.giftIcon.toString(), "2")
        sendChannelMessage(Gson().toJson(bean), "2")
    }

    private fun sendGifttoUUID(toUuid: String, nickName: String?) {
        // An open dialog is kept as it is; only its balance is refreshed.
        if (giftDialog != null && giftDialog!!.isShowing) {
            giftDialog?.setBalance(balance)
            return
        }
        // Each new dialog gets the current balance and giftList; the target uuid is captured in
        // the listener below.
        giftDialog = GiftDialog(this, R.style.GiftDialogStyle, balance, giftList)
        giftDialog?.setOnSelectListener(object : GiftDialog.OnSelectListener {
            override fun selectData(gift: Gift) {
                selectGift = gift
                // The balance is checked before any server call; too little balance shows a toast
                // and stops there.
                if (balance < gift.giftCost) {
                    showToast(resources.getString(R.string.one_minute_cannot_later))
                    return
                }
                if (toUuid == myUserBase?.uuid) {
                    showToast("不能给自己送礼物")
                    return
                }
                // Sends one gift; the nickname is passed on for setSendGiftDataSucess.
                presenter?.getSendGift(SendGift(1, gift.uuid, toUuid), nickName.toString())
            }
        })
        giftDialog?.show()
        giftDialog?.setBalance(balance)
        // Type "0" users see the dialog's extra view, type "1" users do not; other types leave it
        // unchanged.
        if (myUserBase?.type == "0") {
            giftDialog!!.setVisibale(true)
        }
        if (myUserBase?.type == "1") {
            giftDialog!!.setVisibale(false)
        }
    }

    override fun setIsAttentionSuccess(doAttention: AttentionBean, isOwner: Boolean) {
        // isOwner true means the header follow button sent the request. Attention "0" shows the
        // mutual-follow text, and a type "5" message is announced.
        if (isOwner) {
            if (doAttention.flag == true) {
                binding.btSubmitAttion.text = if (doAttention.attention == "0") getString(R.string.one_another_attention) else getString(R.string.unattention)
                sendChannelMessage(Gson().toJson(ChatRoomMeaasageBean("关注了房主", myUserBase?.nickName.toString(), "5", "", "5")), "5")
            }
        } else if (chatRomUserDialog != null && doAttention.flag == true) {
            chatRomUserDialog?.setAttionString(doAttention.attention.toString())
            val content = "关注了" + chatRomUserDialog!!.userBaseBean.userBase.nickName
            sendChannelMessage(Gson().toJson(ChatRoomMeaasageBean(content, myUserBase?.nickName.toString(), "5", "", "5")), "5")
        }
    }

    override fun setUnAttentionSuccess(unAttention: UnAttentionBean, isOwner: Boolean) {
        // Unfollowing changes only the button or the card; no room message is sent.
        if (isOwner) {
            if (unAttention.flag == true) {
                binding.btSubmitAttion.text = "+" + getString(R.string.attention)
            }
        } else {
            chatRomUserDialog?.setAttionString("-1")
        }
    }

    override fun queryOnlineStateSuccess(sendGift: OnLineDto) {
        // Stores the server's initiativeBlackStatus value unchanged.
        isBlackStatus = sendGift.initiativeBlackStatus
    }

    override fun requestSaveBlackListMessageDataSuccess(flagBean: FlagBean) {
        isBlackStatus = "1"
    }

    override fun requestRemoveBlackListDataSuccess(flagBean: FlagBean) {
        isBlackStatus = "0"
    }

    override fun showFailMessge(msg: String) {
        showToast(msg)
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    // ============================================================ clicks

    override fun onClick(v: View?) {
        when (v) {
            binding.btSubmitAttion -> {
                val text = binding.btSubmitAttion.text
                // Either form of the follow text sends a follow; any other text sends an unfollow.
                if (text == getString(R.string.attention) || text == "+" + getString(R.string.attention)) {
                    presenter?.isAttention(DoAttention(chatRoomDtosItem?.userUuid.toString()), true)
                } else {
                    presenter?.unAttention(UNAttention(chatRoomDtosItem?.userUuid.toString()), true)
                }
            }
            binding.waringtoSpeak -> onSeatButton()
            binding.back -> {
                // Leaving needs a confirmation, and the confirm button runs logout.
                val dialog = LogoutRoomDialag(this)
                dialog.show()
                dialog.setConfirm(object : LogoutRoomDialag.OnConfirm {
                    override fun onConFirm() {
                        logout()
                        dialog.dismiss()
                    }

                    override fun onCancle() {
                        dialog.dismiss()
                    }
                })
            }
            binding.showControlmore2 -> {
                // Toggles the tools row; any touch on the listened views hides it again.
                binding.tools.visibility = if (binding.tools.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            binding.sned -> {
                // Trimmed text is sent as a type "3" message; blank text is dropped. The local
                // echo comes from SendChannelMessageCallback.
                val text = binding.sayediText.text.toString().trim()
                if (text.isNotEmpty()) {
                    sendChannelMessage(Gson().toJson(ChatRoomMeaasageBean(text, myUserBase?.nickName.toString(), "3", "", "3")), "3")
                    closeKeyBord(binding.sayediText, this)
                }
            }
            binding.showGift -> {
                // The owner cannot open the gift dialog for the room, since the target would be
                // the owner.
                if (isOwner()) {
                    showToast("自己不要给自己送礼物")
                    return
                }
                sendGifttoUUID(chatRoomDtosItem?.userUuid.toString(), chatRoomDtosItem?.nickName)
            }
            binding.vtBtnMic -> {
                // The selected state mirrors the mute state: selected means the local audio is
                // muted.
                v!!.isSelected = !v.isSelected
                mRtcEngine?.muteLocalAudioStream(v.isSelected)
            }
            binding.vtBtnCamera -> {
                v!!.isSelected = !v.isSelected
                // Same rule for the camera: selected means the local video is muted.
                mRtcEngine?.muteLocalVideoStream(v.isSelected)
            }
            binding.vtBtnSpeaker -> {
                v!!.isSelected = !v.isSelected
                // Selected mutes every remote audio stream, which acts as the speaker switch.
                mRtcEngine?.muteAllRemoteAudioStreams(v.isSelected)
            }
            binding.vtBtnFrontCamera -> {
                mRtcEngine?.switchCamera()
            }
            binding.ivBeauty -> {
                // The panel is initialised with the same manager on every tap.
                if (tiSDKManager == null) {
                    tiSDKManager = TiSDKManager()
                }
                binding.tiPanel.init(tiSDKManager!!)
                binding.tiPanel.showPanel()
            }
        }
    }

    /** The owner manages the waiting list; anyone else asks for a seat or leaves it. */
    private fun onSeatButton() {
        // Owners never request seats; the button only opens the waiting list.
        if (isOwner()) {
            if (waitingtoSpeakList.isEmpty()) {
                showToast("没有收到麦位申请")
                anim?.cancel()
                return
            }
            // A dialog that is already showing just gets the current list; otherwise a new one
            // opens anchored at the button.
            if (chat_Wait_ToSpeakListDialog == null || chat_Wait_ToSpeakListDialog?.isShowing == false) {
                chat_Wait_ToSpeakListDialog = Chat_Wait_ToSpeakListDialog(this, waitingtoSpeakList)
                chat_Wait_ToSpeakListDialog?.showPopupWindow(binding.waringtoSpeak)
            } else {
                chat_Wait_ToSpeakListDialog!!.setList(waitingtoSpeakList)
            }
            // The listener is attached again on every press, so it always belongs to the current
            // adapter.
            chat_Wait_ToSpeakListDialog!!.chatRoomItemMessageAdapter?.setOnItemChildClickListener { adaptetr, view, position ->
                val item = adaptetr.data[position] as ChatRoomControl
                when (view.id) {
                    R.id.agree -> {
                        // The seat is promised before the request goes out, so a second agreement
                        // made before the answer picks another seat. Example: seat 1 is held; A
                        // gets 2 and B gets 3.
                        val seat = firstFreeSeat()
                        if (seat == 0) {
                            showToast("麦位已满")
                        } else {
                            agreedSeats[item.userUuid] = seat.toString()
                            presenter?.chatAgreeOrResume(ChatRoomIDUUiDRefuseOrAgree(chatRoomDtosItem?.roomId.toString(), "0", item.userUuid, seat.toString()), item)
                        }
                    }
                    R.id.resufe -> {
                        // A refusal sends seat "0".
                        presenter?.chatAgreeOrResume(ChatRoomIDUUiDRefuseOrAgree(chatRoomDtosItem?.roomId.toString(), "1", item.userUuid, "0"), item)
                    }
                }
            }
            return
        }
        // Members who are not seated confirm in a dialog that shows leftSeatCount; seated members
        // leave at once.
        if (!canSpeak) {
            val dialog = ChatRoomWaitingtoSpeakDiaolog(this, leftSeatCount.toString())
            dialog.show()
            dialog.setControlLister(object : ChatRoomWaitingtoSpeakDiaolog.OnControlListner {
                override fun toWaitingSay() {
                    presenter?.charRoomControl(ChatRoomID(chatRoomDtosItem?.roomId.toString(), "0", roomType), "0")
                }
            })
        } else {
            presenter?.charRoomControl(ChatRoomID(chatRoomDtosItem?.roomId.toString(), "1", roomType), "1")
        }
    }

    /** A touch outside the controls closes the keyboard, the tools row and the beauty panel. */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Returns false, so the touched view still handles the touch.
        closeKeyBord(binding.sayediText, this)
        binding.tools.visibility = View.GONE
        binding.tiPanel.closePanel()
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GiftDialog.REQUESTCODE) {
            // The amount added comes back in the "text" extra; a missing result adds 0.
            balance += data?.getIntExtra("text", 0) ?: 0
            giftDialog?.setBalance(balance)
        }
    }

    // ============================================================ floating window

    override fun onBackPressed() {
        // Back minimises the room instead of finishing it.
        toCreateDeskTop()
    }

    /** Minimise to the floating window; false when the overlay permission is missing. */
    @SuppressLint("NewApi")
    internal fun toCreateDeskTop(): Boolean {
        // Below API 23 no floating window is made and the call returns true, so callers go ahead.
        if (Build.VERSION.SDK_INT < 23) {
            return true
        }
        if (Settings.canDrawOverlays(this)) {
            createDesktopLayout()
            // The task moves to the back one second after the floating window is added.
            binding.back.postDelayed({ moveTaskToBack(true) }, 1000)
            return true
        }
        AlertDialog.Builder(this)
                .setTitle("")
                .setMessage("请开启悬浮框权限")
                .setPositiveButton(R.string.vt_dialog_btn_positiveok) { _, _ ->
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                    intent.data = Uri.parse("package:$packageName")
                    // Opens this app's overlay permission screen with request code 3.
                    startActivityForResult(intent, 3)
                }
                .setNegativeButton(R.string.vt_dialog_btn_cancel, null)
                .create()
                .show()
        return false
    }

    @SuppressLint("WrongConstant")
    fun createDesktopLayout() {
        // The application context's window manager is used, so the floating window is not tied to
        // this activity's window.
        mWindowManager = QlApplication.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val params = WindowManager.LayoutParams()
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        // FLAG_NOT_FOCUSABLE lets key input go to whatever lies beneath the floating window.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        params.format = 1
        // Placed at the bottom right and sized to its content.
        params.gravity = Gravity.RIGHT or Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        try {
            // Removes an earlier floating window; the exception thrown when none is attached is
            // ignored.
            mWindowManager?.removeView(mDesktopLayout)
        } catch (e: Exception) {
        }
        mDesktopLayout = DesktopLayout(this)
        try {
            mWindowManager?.addView(mDesktopLayout, params)
        } catch (e: Exception) {
            e.printStackTrace()
            // When adding the window fails, ChatRoomMinEvent is posted with true and the setup
            // stops before any listeners are wired.
            EventBus.getDefault().post(ChatRoomMinEvent(chatRoomDtosItem?.cover.toString(), true))
            return
        }
        val goChatRoom = mDesktopLayout!!.findViewById<ImageView>(R.id.small_size_preview1)
        val close = mDesktopLayout!!.findViewById<ConstraintLayout>(R.id.clocse)
        GlideApp.with(QlApplication.getContext()).load(chatRoomDtosItem?.cover).circleCrop().into(goChatRoom)
        // Close on the floating window leaves the seat and the room through logout.
        close?.setOnClickListener {
            logout()
        }
        // Spins the cover once every 2000 ms; a repeatCount of -1 repeats it endlessly until the
        // view detaches.
        val rotation = ObjectAnimator.ofFloat(goChatRoom, "rotation", 360f)
        rotation.duration = 2000
        rotation.repeatCount = -1
        rotation.start()
        goChatRoom.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            override fun onViewDetachedFromWindow(v: View) {
                rotation.cancel()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Keeps the previous user when no stored user comes back.
        myUserBase = getUserBaseBean() ?: myUserBase
        try {
            // Coming back to the room removes the floating window.
            mWindowManager?.removeView(mDesktopLayout)
        } catch (e: Exception) {
        }
    }

    override fun onDestroy() {
        // Clears the saved room, so startChatRoomVideoActivity treats no room as open.
        SpUtil.put(this, "chatroomitemvideo", "")
        SpUtil.put(this, "chatroomnow", "")
        SpUtil.put(this, "chatroomnowID", "")
        try {
            mWindowManager?.removeView(mDesktopLayout)
        } catch (e: Exception) {
        }
        // Posted with false on every destroy, whether or not a floating window existed.
        EventBus.getDefault().post(ChatRoomMinEvent(chatRoomDtosItem?.cover.toString(), false))
        // Skipped when leaveAndFinish has already run leaveChannel.
        if (mRtcEngine != null) {
            leaveChannel()
        }
        getUserMine(QlApplication.getContext())
        // Cleared only if it still points to this instance, since a newer room screen may have
        // replaced it.
        if (chatRoomVoiceActivity === this) {
            chatRoomVoiceActivity = null
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Role values passed to setClientRole.
         */
        const val CLIENT_ROLE_BROADCASTER = 1 //主播
        const val CLIENT_ROLE_AUDIENCE = 2 //观众
        private const val PERMISSION_REQ_ID = 23
        private val LOG_TAG = ChatRoomVideoActivity::class.java.simpleName

        var timerTask2: Disposable? = null

        /** The open video room, set in initView and cleared in onDestroy. */
        var chatRoomVoiceActivity: ChatRoomVideoActivity? = null

        /**
         * Read-only view of chatRoomVoiceActivity.
         */
        val nochat: ChatRoomVideoActivity?
            get() = chatRoomVoiceActivity

        /**
         * Does nothing when no video room is open.
         */
        fun closeRoom() {
            chatRoomVoiceActivity?.logout()
        }

        /**
         * anchor is the screen the room is opened from, identity the room type. Another open room
         * is left first when the user confirms.
         */
        fun startChatRoomVideoActivity(activity: Activity, chatRoomDtosItem: ChatRoomDtosItem, anchor: String, identity: String, rootView: View) {
            // All three permissions are required; when any is missing they are requested, a toast
            // is shown and the room is not opened.
            if (!requsetPemission(activity)) {
                activity.showToast("请开启权限")
                return
            }
            val nowRoomId = SpUtil.get(activity, "chatroomnowID", "") as String
            // The room is opened directly when it is the saved one or when none is saved;
            // otherwise LogoutAndEnterNewDialag asks first, and StartChatRoomVideoConfirm handles
            // the answer.
            if (nowRoomId == chatRoomDtosItem.roomId || nowRoomId.isEmpty()) {
                enterRoom(activity, chatRoomDtosItem, anchor, identity)
            } else {
                val dialog = LogoutAndEnterNewDialag(activity)
                dialog.show()
                dialog.setConfirm(StartChatRoomVideoConfirm(activity, chatRoomDtosItem, anchor, identity, dialog))
            }
        }

        fun enterRoom(activity: Activity, chatRoomDtosItem: ChatRoomDtosItem, fromActivity: String, roomType: String) {
            // The extra keys match the ones initView reads.
            val intent = Intent(activity, ChatRoomVideoActivity::class.java)
            intent.putExtra("ChatRoomDtosItem", chatRoomDtosItem)
            intent.putExtra("fromActivity", fromActivity)
            intent.putExtra("roomType", roomType)
            activity.startActivity(intent)
        }

        fun requsetPemission(activity: Activity): Boolean {
            // The missing permissions are requested with EasyPermissions under request code 10000.
            if (!EasyPermissions.hasPermissions(activity, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                EasyPermissions.requestPermissions(activity, "接下来需要获取多项权限", 10000,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                return false
            }
            return true
        }
    }
}
