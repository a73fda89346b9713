/*
 * Runs one side of a one-to-one voice call. It joins an Agora RTC channel for audio, logs into
 * Agora RTM through the application's ChatManager for peer text messages, and reacts to JMessage
 * command notifications and EventBus events that carry call-control codes. Once connected, a
 * one-second RxJava timer shows the elapsed time and, for userType "0", counts down the remaining
 * seconds and debits the per-minute cost locally. Gifts, voice effects and true-word phrases go
 * through the presenter first; their success callbacks update the balance, animate through
 * GiftControl and relay to the peer over RTM. Every ending path leads through a presenter billing
 * or answer-call callback to logoutRoom, which clears isInroom and finishes or opens the
 * evaluation screen.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.annotation.TargetApi
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.GridLayoutManager
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.valvavik.im.ui.chat.mvp.VideoTalkContract
import cn.valvavik.im.ui.chat.mvp.VideoTalkPresenter
import cn.jmessage.support.google.gson.Gson
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.CommandNotificationEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.android.eventbus.EventBus

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.MyBeauty.MyFilterPop
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityAudioTalkBinding
import com.melrimex.chat.melrimex.dialog.AdvacanDialog
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dialog.TrueWords2Pop
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.entity.MyCallEndEvent
import com.melrimex.chat.melrimex.entity.VideoCallEvent
import com.melrimex.chat.melrimex.entity.VideoOrAduioFinishEvent
import com.melrimex.chat.melrimex.gened.VideoCallDuaringEntity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.AdventureBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.EndBilling
import com.melrimex.chat.melrimex.mvp.model.bean.EvaluatePopACBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.mvp.model.bean.GreatAdventure
import com.melrimex.chat.melrimex.mvp.model.bean.InstructionsRequst
import com.melrimex.chat.melrimex.mvp.model.bean.JianghuangResponse
import com.melrimex.chat.melrimex.mvp.model.bean.VideoTransCommand
import com.melrimex.chat.melrimex.ui.adapter.VideoTalkAdvanceAdapter
import com.melrimex.chat.melrimex.ui.message.EvaluatePop
import com.melrimex.chat.melrimex.ui.mine.DiamondActivity
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.HeadsetPlugReceiver
import com.melrimex.chat.melrimex.utils.MyWeekHashMap
import com.melrimex.chat.melrimex.utils.MyWeekHashMapAny
import com.melrimex.chat.melrimex.utils.Preference
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.utils.TimeFormat
import com.melrimex.chat.melrimex.view.AppLogger
import com.melrimex.chat.melrimex.view.MyRecyLview

import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

import org.dync.giftlibrary.GiftControl
import org.dync.giftlibrary.widget.CustormAnim
import org.dync.giftlibrary.widget.GiftModel
import org.json.JSONObject

/**
 * 语音聊天
 * 使用声网RTC SDK做音视频通信
 */
class AudioTalkActivity : BaseActivity<VideoTalkPresenter, ActivityAudioTalkBinding>(), VideoTalkContract.View {
    override fun getJianhuangSuccess(jianhuang: JianghuangResponse) {
        TODO("not implemented")
    }

    /**
     * Threshold in timer ticks. The first local per-minute debit happens on the tick whose value
     * equals it, and logoutRoom skips the evaluation screen while vartime has not passed it.
     */
    val noDaimand_Time: Int = 5


    /**
     * Static access to an AudioTalkActivity so code outside the activity can trigger settlement;
     * nothing here assigns videoTalkActivity, so the forward only does something once some other
     * code stores an instance.
     */
    companion object {
        var videoTalkActivity: AudioTalkActivity? = null

        /**
         * 结算
         */
        fun setEndBillingData() {
            // Does nothing when no instance is stored; any exception thrown during settlement is
            // caught and dropped.
            try {
                videoTalkActivity?.setEndBillingData()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Read from Preference with "0" as the default; the branches below only test for "0" and "1".
     */
    internal val userType by Preference("userType", "0")
    public var callTime = "0"
    private var coastCount: String? = "0"
    private var isVip: String? = "0"
    /**
     * Local diamond balance. It is seeded from the stored user and refreshed from the server, then
     * lowered by gifts, effects and timer debits and raised by recharges, so it can drift from the
     * server value during the call.
     */
    var balance = 0L
    private val headImg by lazy {
        intent.getStringExtra("headImg")
    }
    private val nickName by lazy {
        intent.getStringExtra("nickName")
    }

    private val giftControl: GiftControl by lazy { GiftControl(this) }//礼物
    private val advancegiftControl: GiftControl by lazy { GiftControl(this) }//语言特效

    internal var selectGift: Gift? = null
    var advanceselectGift: GreatAdventure? = null


    /**
     * Running total of diamonds added by recharges during this call, so that logoutRoom can leave
     * them out of the amount spent.
     */
    var myminuse = 0

    internal val type by lazy {
        intent.getStringExtra("type")
    }
    internal val initiatorUuid by lazy {
        intent.getStringExtra("initiatorUuid")
    }
    private val callRecordUuid by lazy {
        intent.getStringExtra("callRecordUuid")
    }
    internal val targetUuid by lazy {
        intent.getStringExtra("targetUuid")
    }

    /**
     * The current user's uuid as stored in SpUtil, or empty when none is stored.
     */
    private var curentUuid = ""
    private var headsetPlugReceiver: HeadsetPlugReceiver = HeadsetPlugReceiver()

    var videoTransCommand: VideoTransCommand? = null

    var sendUuid: String? = null//对方Uuid
    var otherPackageName: String? = null //包名
    private val instructionsList = ArrayList<GreatAdventure>()
    var videoTalkAdvanceAdapter: VideoTalkAdvanceAdapter? = null //语音特效适配器

    private var filterPop: MyFilterPop? = null
    private var evaluatePop: EvaluatePop? = null
    protected var mPhoneStateListener: PhoneStateListener? = null
    /**
     * Sent with every VideoOrAduioFinishEvent. It is false while the activity is visible and true
     * after onStop while still in the room.
     */
    var showBefinish = false
    /**
     * Set from outside through setLeaveFromChareg and reset in onStart and onResume.
     */
    private var isLeaveFromChareg = false//是否是从充值界面返回的

    fun setLeaveFromChareg(isLeaveFromChareg: Boolean) {
        this.isLeaveFromChareg = isLeaveFromChareg
    }


    var trueWordsPop: TrueWords2Pop? = null
    /**
     * Per-minute call cost as an Int, taken from the anchor settings. Every division by it below
     * first checks that it is above zero.
     */
    internal var coastCountInt: Int? = 0

    var rtmToken: String? = null
    var channelId: String? = null
    var token: String? = null

    var advanceDialog: AdvacanDialog? = null //特效列表
    var adventureBeanList: ArrayList<GreatAdventure>? = null

    private var giftDialog: GiftDialog? = null //礼物列表
    private var giftList: ArrayList<Gift>? = null

    /**
     * Declared but never read or written by the code shown here.
     */
    private var messageId: Long = 0

    /**
     * Cleared only by logoutRoom. The settlement methods check it, so once the room is left no
     * further end-billing request is sent.
     */
    var isInroom = true //是否在房间

    private var mRtmClient: RtmClient? = null //声网RTM实例

    private var mClientListener: RtmClientListener? = null //声网RTM回调

    private var mChatManager: ChatManager? = null

    /**
     * Together with inTalk, it stops the 30-second no-answer timeout from firing.
     */
    internal var userIsOtherIng = false //标记 用户所在界面

    private lateinit var targetInfo: UserInfo

    private var singleConversation: Conversation? = null


    //来电响铃后置为 true
    protected var mHostHasBeenCalled: Boolean = false

    //计费--------------
    var startBalcenvce = 0
    /**
     * Remaining talk time in seconds. It starts from the "callTime" extra, is recomputed as
     * balance * 60 / coastCountInt after a recharge, shrinks by one each tick and by the
     * time-equivalent of each purchase. For example, a balance of 300 at a cost of 60 gives 300
     * seconds.
     */
    var callTimelong = 0L //语音聊天时长

    /**
     * Incremented on every tick but not read for any decision here.
     */
    private var linkTime = 0

    /**
     * Ticks since the call connected. Once it reaches noDaimand_Time it is held at noDaimand_Time
     * + 1, which marks the call as past the free window for logoutRoom and for the hang-up check.
     */
    var vartime = 0

    private var isMaksMode = "0" //是否打开面具模式
    /**
     * Start of the call. It is set in initView and reset in sccanUser, so durations and the
     * 25-second refusal window are measured from the latest of the two.
     */
    var crrentTime = 0L //当前时间


    var inTalk = false //是否在聊天中
    /**
     * Set when a command notification ended the call, so the settlement callback can show the
     * "ended by other" message for code "3".
     */
    private var endendByOther = false //判断是被别人终止的还是自己终止的
    var userNumber: String? = null //自己的的uid 用于声网SDK 区分对方
    var mRtcEngine: RtcEngine? = null // 声网SDK的实例 用于音视频通信等
    private var timeTask: Disposable? = null//打电话计时

    /**
     * Remaining true-word uses that count toward unlocking effects for userType "0";
     * getTrueWordsSuccess lowers it to zero and then tells the popup.
     */
    internal var canAdvance = 5
    var sendAdvanceTotolCount = 0
    var isSendAdvance = false //是否送过了语音特效

    var isSendGift = false  //是否送过了礼物
    var sendGiftTotolCount = 0

    /**
     * Created while the activity is constructed so that it already exists when initView passes it
     * to RtcEngine.create.
     */
    val mRtcEventHandler: IRtcEngineEventHandler = AudioTalkRtcEventHandler(this)

    /**
     * The order here matters. The RTC engine must exist before joinChannel, scanUserType must set
     * targetInfo before initViewAdvacen reads it, and the call-time and balance fields must be
     * filled before a type "1" call starts the timer in sccanUser.
     */
    override fun initView(savedInstanceState: Bundle?) {
        token = intent.getStringExtra("token")
        channelId = intent.getStringExtra("channelId")
        rtmToken = intent.getStringExtra("rtmToken")
        userNumber = intent.getStringExtra("userNumber")
        curentUuid = SpUtil.get(this, "userUuid", "") as String
        otherPackageName = intent.getStringExtra("otherPackageName")
        // Requires the extra to be present and a VideoTransCommand; a missing or wrong extra
        // throws here. Its roodId, channeId, roomName and recieveruuid are reused in the
        // answer-call requests and replies.
        videoTransCommand = intent.extras!!.get("videoTransCommand") as VideoTransCommand
        if (!getUserBaseBean()?.bgResourceUrl.isNullOrEmpty()) {
            GlideApp.with(this)
                    .load(getUserBaseBean()?.bgResourceUrl)
                    .placeholder(R.drawable.video_call)
                    .error(R.drawable.video_call)
                    .into(findViewById<ImageView>(R.id.backimage1))
        }
        // The app id comes from a string resource. Engine events arrive at mRtcEventHandler.
        mRtcEngine = RtcEngine.create(this, getString(R.string.agora_app_id), mRtcEventHandler)
        // Both extras must be present; a missing token or channelId throws here.
        joinChannel(token!!, channelId!!)
        mChatManager = QlApplication.instance!!.chatManager
        mRtmClient = mChatManager!!.rtmClient
        // Logs into RTM under the current user's uuid. Messages to the peer go to sendUuid through
        // this client, and incoming ones reach MyRtmClientListener.
        mChatManager!!.loginRtm(rtmToken, getUserBaseBean()?.uuid, AudioTalkRtmLoginCallback())
        mClientListener = MyRtmClientListener()
        mChatManager!!.registerListener(mClientListener)
        crrentTime = System.currentTimeMillis()
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // FLAG_SECURE stops the window from appearing in screenshots or on non-secure displays.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        registerHeadsetPlugReceiver()
        // The "orientation" extra maps 0 to portrait, 1 to landscape, 2 to reverse portrait, and
        // any other value (for example 3) to reverse landscape.
        val orientation = intent.getIntExtra("orientation", 0)
        if (orientation != 0 && orientation != 2) {
            requestedOrientation = if (orientation == 1) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
        } else {
            requestedOrientation = if (orientation != 0) ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        initCtrls()
        // Starting balance, kept so logoutRoom can work out how many diamonds the call used. It
        // throws if the stored user has no balance.
        startBalcenvce = getUserBaseBean()?.balance!!
        if (savedInstanceState == null) {
            // The phone-state listener is registered only on a fresh start, not after the activity
            // is recreated from saved state.
            initPhoneCallingListener()
        }
        scanUserType(userType)
        registerHeadsetPlugReceiver()
        // Type "0": the peer is targetUuid, and the gift and true-word buttons stay disabled until
        // sccanUser enables them when the call connects.
        if (type == "0") {
            sendUuid = targetUuid
            EventBus.getDefault().post(VideoCallEvent(targetUuid))
            findViewById<ImageView>(R.id.showtrue_Word).setEnabled(false)
            findViewById<ImageView>(R.id.showGift2).setEnabled(false)
        }
        // Type "1": the peer is initiatorUuid and the call counts as connected right away, so the
        // timer starts now.
        if (type == "1") {
            sendUuid = initiatorUuid
            EventBus.getDefault().post(VideoCallEvent(initiatorUuid))
            sccanUser()
        }
        initViewAdvacen()
        //30秒内未接通则按超时处理
        findViewById<MyRecyLview>(R.id.myRlview)?.postDelayed({
            // After 30 seconds, a call that is still not in talk and not flagged by userIsOtherIng
            // is reported as timed out; this posts to the effects list view, so it only runs while
            // that view is attached.
            if (!userIsOtherIng && !inTalk) {
                setTimerOutBeforeCallData()
            }
        }, 30000)
    }

    /**
     * 加入声网频道
     */
    private fun joinChannel(token: String?, channelId: String) {
        // An empty token is turned into null for the engine. A null token throws at the !! check.
        var accessToken = token
        if (accessToken!!.isEmpty()) {
            accessToken = null
        }
        Logger.e("rtc", "channelId====$channelId")
        Logger.e("rtc", "userNumber====$userNumber")
        // The RTC uid is the numeric form of userNumber; a value that is not a number throws
        // NumberFormatException.
        mRtcEngine!!.joinChannel(accessToken, channelId, "Extra Optional Data", Integer.parseInt(userNumber!!))
    }

    /**
     * 初始化语音特效列表
     */
    private fun initViewAdvacen() {
        // One-column grid with one-pixel spacing, so effects and phrases stack as a single list.
        val manager = GridLayoutManager(this, 1)
        findViewById<MyRecyLview>(R.id.myRlview).layoutManager = manager
        findViewById<MyRecyLview>(R.id.myRlview).addItemDecoration(GridSpacingItemDecoration(1, 1, true))
        // A placeholder entry with uuid "-1" always sits at index 0 ahead of any added items.
        instructionsList.add(GreatAdventure("-1", "", "", 0))
        videoTalkAdvanceAdapter = VideoTalkAdvanceAdapter(R.layout.video_talk_trueword_item, instructionsList)
        if (userType == "1") {
            // Reads targetInfo, which is lateinit and assigned in scanUserType; this must
            // therefore run after scanUserType.
            videoTalkAdvanceAdapter!!.setUserName(targetInfo.nickname)
        }
        videoTalkAdvanceAdapter!!.openLoadAnimation(1)
        findViewById<MyRecyLview>(R.id.myRlview).adapter = videoTalkAdvanceAdapter
    }

    /**
     * 接收其他的消息
     */
    fun onEventMainThread(event: MyCallEndEvent) {
        // Codes come from EventBus and repeat the command codes: "3" settles a finished call,
        // while "4" and "9" settle as cancelled.
        if (event.stautus == "3") {//主播端收到结束通话,被动断开
            setEndBillingData()
        }


        if (event.stautus == "4" || event.stautus == "9") {//发起人端 点击取消或超时 被动断开
            setCancelBillingData()
        }
    }

    /**
     * 接收透传消息
     */
    fun onEventMainThread(event: CommandNotificationEvent) {
        //透传消息
        val videoTransCommand = Gson().fromJson(event.msg, VideoTransCommand::class.java)

        // A fresh record tied to this callRecordUuid. Each ending branch below fills in its status
        // and saves it.
        val callRecord = VideoCallDuaringEntity()
        callRecord.setCallRecordUuid(callRecordUuid)

        // Code "4" settles as cancelled and saves no record here; the settlement callback saves
        // its own.
        if (videoTransCommand.type == "4") {//发起人端 点击取消 被动断开
            setCancelBillingData()
            endendByOther = true
        } else if (videoTransCommand.type == "3") {//主播收到结束通话,被动断开
            setEndBillingData()
            callRecord.during = TimeFormat.makeLongsecondtoMinutes(System.currentTimeMillis() - crrentTime)
            callRecord.status = getString(R.string.video_ender_self)
            endendByOther = true
            callRecord.save()
        } else if (videoTransCommand.type?.equals("8")!!) {//余额不足 结束通话
            setEndBillingData()
            endendByOther = true
            callRecord.save()
        }

        if (videoTransCommand.type == "1") {//发起通话-主播同意
            callRecord.status = "语音通话"
            sccanUser()
        }

        // A refusal counts only within 25 seconds of crrentTime; a code "2" arriving later is
        // ignored.
        if (videoTransCommand.type == "2" && System.currentTimeMillis() - crrentTime < 25000) {//主播拒绝
            showToast(this, resources.getString(R.string.video_refuse))
            callRecord.status = getString(R.string.video_refuse)
            setEndBillingData()
            endendByOther = true
            callRecord.save()
        }

        if (videoTransCommand.type == "9") {//主播 用户 都有可能收到 超时取消
            showToast(this, resources.getString(R.string.video_time_out))
            callRecord.status = getString(R.string.video_time_out)
            setEndBillingData()
            endendByOther = true
            callRecord.save()
        }
        // Code "7" shows a different message for user type "1" and user type "0", then ends the
        // call the same way for both.
        if (videoTransCommand.type == "7") {
            if (getUserBaseBean()?.type == "1") {
                val showMessage = "对方尝试向您发起通话邀请，但由于对方钻石余额不足，无法正常发起"
                showToast(this, showMessage)
                callRecord.status = getString(R.string.video_refuse3)
            }
            if (getUserBaseBean()?.type == "0") { //主播拒绝接受 被动断开
                val showMessage = resources.getString(R.string.video_refuse3)
                showToast(this, showMessage)
                callRecord.status = getString(R.string.video_refuse3_self)
            }
            setEndBillingData()
            endendByOther = true
            callRecord.save()
        }
    }

    /**
     * 获取了结算信息
     */
    override fun getEndBillingDataSucess(string: String, answerCall: FlagBean) {
        //接收端Uuid
        val recieverUuid = if (type == "0")
            targetUuid
        else
            initiatorUuid

        //通话记录
        val videoTransCommand = VideoTransCommand("", "", "", "",
                initiatorUuid, targetUuid, recieverUuid, string, string,
                TimeFormat.makeLongsecondtoMinutes(System.currentTimeMillis() - crrentTime), "", "", "")
        // Carries the ending code twice, plus the elapsed duration, to the peer over JMessage
        // using otherPackageName.
        val jsonObject = Gson().toJson(videoTransCommand)
        JMessageClient.sendSingleTransCommand(recieverUuid, otherPackageName, jsonObject, AudioTalkEndBillingCommandCallback())

        val callRecord = VideoCallDuaringEntity()
        callRecord.callRecordUuid = callRecordUuid
        callRecord.during = TimeFormat.makeLongsecondtoMinutes(System.currentTimeMillis() - crrentTime)


        // Stays empty unless one of the branches below sets it, and logoutRoom shows no toast when
        // it is empty.
        var finfishMessage = ""
        if (string == "8") {
            if (userType == "0") {
                finfishMessage = getString(R.string.video_ender_no_money_other)
            }
            callRecord.status = getString(R.string.video_ender_no_money_self)
        } else if (string == "3") {
            if (endendByOther) {
                finfishMessage = getString(R.string.video_ender_by_other)
            }
            callRecord.status = getString(R.string.video_ender_self)
        } else if (string == "4") {
            finfishMessage = getString(R.string.video_cancel)
            callRecord.status = getString(R.string.video_cancel)
        }

        // Saved for every code, even one not listed above, in which case it has a duration but no
        // status.
        callRecord.save()
        logoutRoom(finfishMessage, callRecord)


    }

    /**
     * 发起人点击 X 结束通话
     */
    fun setEndBillingData() {
        // Does nothing once logoutRoom has run. The end time is local wall-clock time in
        // "yyyy-MM-dd HH:mm:ss", and the code "3" is returned to getEndBillingDataSucess.
        if (isInroom) {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val endTime = format.format(Date())
            getPresenter()?.getEndBillingData("3", EndBilling("" + targetUuid, "" + initiatorUuid, "" + endTime, "" + callRecordUuid))
        }
    }

    /**
     * 取消通话结算
     */
    fun setCancelBillingData() {
        // Same as setEndBillingData, except it sends code "4", so the callback records a
        // cancellation.
        if (isInroom) {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val endTime = format.format(Date())
            getPresenter()?.getEndBillingData("4", EndBilling("" + targetUuid, "" + initiatorUuid, "" + endTime, "" + callRecordUuid))
        }
    }

    /**
     * 通话结束，取消发起结束 返回成功
     */
    override fun setAnserCallResult(s: String, answerCall: ZegoAnswerCallResonseBean) {
        // Handles a call that ended before it connected: the duration is left empty and the status
        // depends on whether s is "4" (cancelled by self) or "9" (timed out).
        val callRecord = VideoCallDuaringEntity()
        callRecord.callRecordUuid = callRecordUuid
        callRecord.during = ""
        if (s == "4") {
            callRecord.status = getString(R.string.video_cancel_self)
        }
        if (s == "9") {
            callRecord.status = getString(R.string.video_time_out)
        }

        callRecord.save()

        // The reply reuses the fields of the incoming call's VideoTransCommand, puts s in the code
        // slot and "0" as the duration, and goes to that command's recieveruuid.
        val videoTransCommand1 = VideoTransCommand(videoTransCommand?.callRecordUuid, videoTransCommand?.callTime.toString(), "", "", getUserBaseBean()?.uuid,
                videoTransCommand?.recieveruuid, videoTransCommand?.recieveruuid, "", s, "0", videoTransCommand?.roodId, videoTransCommand?.channeId, videoTransCommand?.roomName)
        val jsonObject = Gson().toJson(videoTransCommand1)
        JMessageClient.sendSingleTransCommand(videoTransCommand?.recieveruuid, otherPackageName, jsonObject, AudioTalkAnswerCallResultCallback())
        logoutRoom(callRecord.status.toString(), null)
    }

    /**
     * 呼叫前（拨出）取消
     */
    fun setCancelBeforeCallData() {
        // Sends code "4" so setAnserCallResult records a self-cancel; it is used by the close
        // button while not yet in talk.
        getPresenter()?.getAnswerCallData("4",
                ZegoAnswerCallBean("6", getUserBaseBean()?.uuid, callRecordUuid, "1", videoTransCommand?.roodId))
    }

    /**
     * 呼叫超时未接通
     */
    fun setTimerOutBeforeCallData() {
        // Called by the 30-second timeout; code "9" becomes a time-out record in
        // setAnserCallResult.
        getPresenter()?.getAnswerCallData("9",
                ZegoAnswerCallBean("2", getUserBaseBean()?.uuid, callRecordUuid, "1", videoTransCommand?.roodId))
    }

    /**
     * 超时 未接电话 结束通话
     */
    fun setTimeOutlBillingData() {
        // Not called anywhere in this class; it works like setEndBillingData but sends code "9".
        if (isInroom) {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val endTime = format.format(Date())
            getPresenter()?.getEndBillingData("9", EndBilling("" + targetUuid, "" + initiatorUuid, "" + endTime, "" + callRecordUuid))
        }
    }

    override fun createPresenter(): VideoTalkPresenter {
        return VideoTalkPresenter(this)
    }

    /**
     * 获取语音通话配置
     */
    override fun setAchorSettingsSucess(achorSetting: AchorSetting) {
        // Stores the per-minute cost, then asks for the current user's info, which arrives at
        // setUserInfoData.
        coastCount = achorSetting.videoCost.toString()
        coastCountInt = coastCount?.toInt()
        getPresenter()?.requestUserInfoData(GetPersonInfo())
    }

    /**
     * 获取礼物列表
     */
    override fun setAllGiftListDataSucess(allGiftListBean: GetAllGiftListBean) {
        giftList = allGiftListBean.giftList
    }

    /**
     * 送礼成功回调
     */
    override fun setSendGiftDataSucess(flagBean: FlagBean) {
        // An unsuccessful send leaves the balance, totals and UI unchanged.
        if (!flagBean.flag!!)
            return

        isSendGift = true
        sendGiftTotolCount += selectGift!!.giftCost!!


        // A fresh string map describing the gift; it is sent as a JMessage custom message and then
        // reused for the RTM payload.
        val giftMap = MyWeekHashMap()
        giftMap.clear()
        giftMap["type"] = "Gift"
        //接收端Uuid
        val recieverUuid = if (type == "0")
            targetUuid
        else
            initiatorUuid
        giftMap["userUuidReceive"] = recieverUuid
        giftMap["uuid"] = selectGift?.uuid
        giftMap["giftName"] = selectGift?.giftName
        giftMap["giftIcon"] = selectGift?.giftIcon
        giftMap["giftCost"] = selectGift?.giftCost.toString()
        giftMap["currentTime"] = System.currentTimeMillis().toString()
        // A custom chat message with a read receipt requested. It is also posted to EventBus so
        // local chat views can show it.
        val logMeg = JMessageClient.createSingleCustomMessage(recieverUuid, null, giftMap)
        val options = MessageSendingOptions()
        logMeg?.setUnreceiptCnt(1)
        options.isNeedReadReceipt = true
        JMessageClient.sendMessage(logMeg, options)
        EventBus.getDefault().post(logMeg)

        // Sends the same gift to the peer over RTM so their screen plays the animation.
        sendGiftMessage(recieverUuid, giftMap)

        // Plays the gift locally, showing targetInfo as the sender, through the giftControl lane.
        val model = GiftModel()
        val headImgMine = targetInfo.getExtra("headImg") ?: ""
        model.setGiftId(selectGift?.uuid)
                .setGiftName(selectGift?.giftName)
                .setGiftCount(1)
                .setGiftPic(selectGift?.giftIcon)
                .setSendUserId(targetInfo.userName.toString())
                .setSendUserName(targetInfo.nickname)
                .setSendUserPic(headImgMine)
                .setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(false)
        giftControl.loadGift(model)


        // Gifts cost diamonds and therefore talk time. For example, a 30-diamond gift at 60 per
        // minute removes 30 * 60 / 60 = 30 seconds from callTimelong.
        balance -= selectGift!!.giftCost!!
        giftDialog?.setBalance(balance.toInt())
        advanceDialog?.setBalance(balance.toInt())

        if (coastCountInt!! > 0) {
            callTimelong -= selectGift!!.giftCost!!.toLong() * 60 / coastCountInt!!.toLong()
        }

    }

    /**
     * 获取特效列表成功
     */
    override fun getAdvancelistSuccess(toEvaluation: AdventureBean) {
        // A new dialog is built each time the list arrives.
        adventureBeanList = toEvaluation.greatAdventureList

        advanceDialog = AdvacanDialog(this, R.style.GiftDialogStyletran, balance.toInt(), adventureBeanList!!)
        advanceDialog!!.show()
        // The dialog is built with the local balance but then shown with the stored user's
        // balance.
        advanceDialog!!.setBalance(getUserBaseBean()?.balance!!)

        if (userType == "1") {
            advanceDialog!!.setVisibale(false)
        }

        advanceDialog!!.setOnSelectListener(object : AdvacanDialog.OnSelectListener {
            override fun selectData(gift: GreatAdventure) {
                this@AudioTalkActivity.advanceselectGift = gift
                // Keeps at least one minute's cost after the purchase. For example, with a balance
                // of 100, an effect costing 50 and a cost of 60 per minute, 50 < 60, so the
                // purchase is refused.
                if (balance - gift.instructionCost!! < coastCountInt!!) {
                    showToast(this@AudioTalkActivity, resources.getString(R.string.one_minute_cannot_later))
                    return
                }
                if (type == "0") {
                    getPresenter()?.oderInstructionsRequst(InstructionsRequst(targetUuid, advanceselectGift!!.uuid, "1", callRecordUuid))
                } else {
                    getPresenter()?.oderInstructionsRequst(InstructionsRequst(initiatorUuid, advanceselectGift!!.uuid, "1", callRecordUuid))
                }


                this@AudioTalkActivity.advanceDialog?.dismiss()

            }
        })
    }

    /**
     * 调用语音特效成功
     */
    override fun oderInstructionsRequstSuccess(instructionsResponse: FlagBean) {
        // Uses advanceselectGift from the last dialog selection, which must still be set when this
        // callback arrives.
        isSendAdvance = true
        videoTalkAdvanceAdapter?.addData(advanceselectGift!!)
        sendAdvanceTotolCount = sendAdvanceTotolCount + advanceselectGift!!.instructionCost!!
        // Scrolls to the newest entry; the placeholder at index 0 keeps the list from being empty.
        findViewById<MyRecyLview>(R.id.myRlview).scrollToPosition(videoTalkAdvanceAdapter!!.data!!.size - 1)
        sendAdvanceMessage(advanceselectGift!!)
        balance -= advanceselectGift!!.instructionCost!!
        advanceDialog?.setBalance(balance.toInt())
        giftDialog?.setBalance(balance.toInt())

        // Converts the effect cost into seconds the same way a gift does and removes them from the
        // remaining time.
        if (coastCountInt!! > 0) {
            callTimelong -= advanceselectGift!!.instructionCost!!.toLong() * 60 / coastCountInt!!.toLong()
        }


        // The name is built as font-tagged markup for GiftControl. Effects go to
        // advancegiftControl with gift type "1", separate from ordinary gifts.
        val model = GiftModel()
        model.setGiftId(advanceselectGift?.uuid)
                .setGiftName("<font color='#FFFFE581' size='17'>${getString(R.string.truewords_lovely1)}</font>" +
                        "" +
                        "<font color='#FFFFFF' size='15'>${advanceselectGift?.instruction}</font>" +
                        "<font color='#FFFFE581' size='17'>${getString(R.string.truewords_lovely_oder)}</font>")
                .setGiftCount(1)
                .setGiftPic(advanceselectGift?.instructionIcon)
                .setSendUserId(targetInfo.userID.toString())
                .setSendUserName(targetInfo.nickname)
                .setSendUserPic(getUserBaseBean()?.headImg)
                .setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(false)
                .setGiftType("1")
        advancegiftControl.loadGift(model)
    }

    /**
     * 调用真爱话术成功
     */
    override fun getTrueWordsSuccess(toEvaluation: String) {
        // Phrases are added with uuid "0", which sets them apart from the "-1" placeholder and
        // from effect entries.
        videoTalkAdvanceAdapter?.addData(GreatAdventure("0", toEvaluation, "", 0))
        findViewById<MyRecyLview>(R.id.myRlview).scrollToPosition(videoTalkAdvanceAdapter!!.data!!.size - 1)

        sendTrueWordMessage(toEvaluation)
        // Only userType "0" uses up canAdvance. Once it reaches zero the popup is told that
        // effects are available.
        if (canAdvance > 0 && userType == "0") {
            canAdvance--
            trueWordsPop?.setCanAdvacenAfter(canAdvance)
        }
        if (canAdvance == 0) {
            trueWordsPop?.setCanAdvacen()
        }
    }

    /**
     * 评价成功
     */
    override fun getToEvaluationSuccess(toEvaluation: FlagBean) {
        showToast(this, "评价成功")
        finish()
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(this, msg)
        // Finishes only for a message with this exact prefix; any other failure only shows a
        // toast.
        if (msg.startsWith("cm.activeNetworkInfo must not be null finish"))
            finish()
    }


    override fun doRequest() {
    }

    /**
     * 个人信息到达
     */
    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean) {

        // Info arrives both for the current user and for the peer; they are told apart by
        // comparing the uuid with the stored user.
        if (userType == "1") {
            // Stores the fresh balance in SpUtil and in the stored user, then uses it as the local
            // balance.
            if (getPersonInfoBean.userBase.uuid == getUserBaseBean()?.uuid) {
                //自己个人信息到达
                SpUtil.put(this@AudioTalkActivity, "balance", getPersonInfoBean.userBase.balance)//设置余额
                BaseActivity.putUser(getPersonInfoBean.userBase, this@AudioTalkActivity)

                balance = getPersonInfoBean.userBase.balance!!.toLong()
                giftDialog?.setBalance(balance.toInt())

                coastCountInt = coastCount?.toInt()
                if (userType == "0") {
                    if (coastCountInt!! > 0) {
                        callTimelong = balance * 60 / coastCountInt!!.toLong()
                        callTime = callTimelong.toString()
                        linkTime = 0 //连接的时间为0
                    }
                }
            } else {
                //对方信息到达
                if (getPersonInfoBean.userBase.onLine != "2") {
                    //对方断开链接
                    setCancelBillingData()
                    return
                } else {
                    // The peer is online only when onLine is "2"; in that case a VIP badge is
                    // shown if isVip is "1".
                    if (getPersonInfoBean.userBase.isVip == "1")
                        findViewById<ImageView>(R.id.sign_vip)?.setImageResource(R.mipmap.icon_sign_vip)
                }
            }
        } else {
            // For users who are not userType "1", the peer's info only replaces the background
            // image.
            val bgResourceUrl = getPersonInfoBean.userBase.bgResourceUrl
            if (!bgResourceUrl.isNullOrEmpty()) {
                GlideApp.with(this)
                        .load(getPersonInfoBean.userBase.bgResourceUrl)
                        .placeholder(R.drawable.video_call)
                        .error(R.drawable.video_call)
                        .into(findViewById(R.id.backimage1))
            }


        }
    }

    /**
     * 打开用户信息
     */
    private fun scanUserType(userType: String) {
        BaseActivity.getUserMine(this)
        // Throws if the stored user has no balance.
        balance = getUserBaseBean()?.balance!!.toLong()
        isVip = getUserBaseBean()?.isVip
        try {
            // Any exception while reading the extra falls back to "0". The following toLong throws
            // if the extra holds text that is not a number.
            callTime = intent.getStringExtra("callTime")
        } catch (e: Exception) {
            callTime = "0"
        }
        callTimelong = callTime.toLong()
        // Gifts and effects animate in separate layouts (ll_giftshow1 and ll_giftshow2), so the
        // two do not share a display queue.
        giftControl
                .setGiftLayout(findViewById<LinearLayout>(R.id.ll_giftshow1), 4)
                .setHideMode(false)
                .setCustormAnim(CustormAnim())

        advancegiftControl
                .setGiftLayout(findViewById<LinearLayout>(R.id.ll_giftshow2), 4)
                .setHideMode(false)
                .setCustormAnim(CustormAnim())

        GlideApp.with(this)
                .load(headImg)
                .error(R.drawable.header)
                .placeholder(R.drawable.header)
                .circleCrop()
                .into(findViewById(R.id.ivUserIcon))


        // Reuses the existing single conversation with the peer or creates one. Its target info
        // becomes targetInfo, which later code depends on.
        if (type == "0") {
            singleConversation = JMessageClient.getSingleConversation(targetUuid)
            if (singleConversation == null)
                singleConversation = Conversation.createSingleConversation(targetUuid)
        } else {
            singleConversation = JMessageClient.getSingleConversation(initiatorUuid)
            if (singleConversation == null)
                singleConversation = Conversation.createSingleConversation(initiatorUuid)
        }
        // The cast throws if there is no conversation or no target info, so targetInfo is set or
        // initView fails here.
        targetInfo = singleConversation?.getTargetInfo() as UserInfo

        if (type == "0") {
            //请求表主的个人信息
            getPresenter()?.requestUserInfoData(GetPersonInfo(targetUuid))
        }
        if (type == "1") {
            getPresenter()?.requestUserInfoData(GetPersonInfo(initiatorUuid))
        }
        // Also asks for the current user's info straight away. For userType "0" this request waits
        // until the anchor settings have arrived.
        if (userType == "1") {
            findViewById<ImageView>(R.id.ivSend)?.setImageResource(R.drawable.video_gift_list)
            getPresenter()?.requestUserInfoData(GetPersonInfo())
        }
        if (userType == "0") {
            findViewById<ImageView>(R.id.ivSend)?.setImageResource(R.drawable.video_gift)
            //请求表主设置，获取到表主设置后再请求自己的个人信息，用于计算钻石、计算通话时长
            if (type == "1") {
                getPresenter()?.getAchorSettingsData(GetPersonInfo("", initiatorUuid))
            }
            if (type == "0") {
                getPresenter()?.getAchorSettingsData(GetPersonInfo("", targetUuid))
            }
        }

        // The gift list must arrive before the gift button will open a dialog.
        getPresenter()?.getAllGiftList(Empty())


    }


    /**
     * 监听来电状态
     */
    protected fun initPhoneCallingListener() {
        // Tracks whether the phone rang; a later idle state clears the flag and posts a delayed
        // runnable on the window.
        mPhoneStateListener = object : PhoneStateListener() {
            override fun onCallStateChanged(state: Int, incomingNumber: String?) {
                super.onCallStateChanged(state, incomingNumber)
                when (state) {


                    TelephonyManager.CALL_STATE_IDLE //没有通话
                    -> if (mHostHasBeenCalled) {
                        // Cleared so that an idle state only acts once after each ringing.
                        mHostHasBeenCalled = false
                        val runnable = Runnable {
                        }
                        window.decorView.postDelayed(runnable, 2000)

                    }

                    // Only ringing sets mHostHasBeenCalled; any other state is ignored.
                    TelephonyManager.CALL_STATE_RINGING //响铃
                    -> mHostHasBeenCalled = true

                    else -> {
                    }
                }
            }
        }
        //监听电话
        val telephonyManager = getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager //获取通讯管理
        // Registered with LISTEN_CALL_STATE so that onCallStateChanged receives each phone state
        // change.
        telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE) //设置监听
    }

    ///////////////////////////////控制////////////////////////////////////////

    /**
     * 按返回键的时候
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returns false for the back key without calling super; other keys go to the default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {//按下的如果是BACK

            return false
        }
        return super.onKeyDown(keyCode, event)

    }


    /**
     * 点击退出按钮
     */
    override fun onBackPressed() {
        // Asks for confirmation before hanging up. Confirming settles through setEndBillingData,
        // which does nothing once the room has been left.
        AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(R.string.vt_dialog_logout_message)
                .setPositiveButton(R.string.vt_dialog_btn_positive, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        setEndBillingData()
                    }

                })
                .setNegativeButton(R.string.vt_dialog_btn_cancel, AudioTalkBackPressedCancelListener())
                .create().show()

    }

    /**
     * 按钮控件监听
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private fun initCtrls() {
        // A single listener serves all buttons and tells them apart by view id.
        val listener = ButtonClickListener()
//音频相关
        findViewById<ImageView>(R.id.vt_btn_camera_switch).setOnClickListener(listener)
        findViewById<ImageView>(R.id.vt_btn_audio_mode).setOnClickListener(listener)
        findViewById<ImageView>(R.id.vt_btn_speaker).setOnClickListener(listener)
        findViewById<ImageView>(R.id.vt_btn_mute).setOnClickListener(listener)

        findViewById<ImageView>(R.id.vt_btn_close).setOnClickListener(listener)
        findViewById<ImageView>(R.id.ivSend).setOnClickListener(listener)
        findViewById<ImageView>(R.id.ivBeauty).setOnClickListener(listener)

        findViewById<ImageView>(R.id.showControlmore2).setOnClickListener(listener)
        findViewById<ImageView>(R.id.video_call_end2).setOnClickListener(listener)
        findViewById<ImageView>(R.id.showGift2).setOnClickListener(listener)
        findViewById<ImageView>(R.id.showtrue_Word).setOnClickListener(listener)
        findViewById<ConstraintLayout>(R.id.videoCall_contol2).setOnClickListener(listener)

        // The mask checkbox is hidden, but its listener still sends the new mode over RTM whenever
        // it is toggled.
        findViewById<CheckBox>(R.id.radio_mask).setVisibility(View.INVISIBLE)
        findViewById<CheckBox>(R.id.radio_mask).setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                isMaksMode = "1"
                sendMaskModeMessage(isMaksMode)
            } else if (!b) {
                isMaksMode = "0"
                sendMaskModeMessage(isMaksMode)

            }
        }

    }


    /**
     * 发送面具模式信息
     */
    private fun sendMaskModeMessage(maskMode: String) {
        // Sent as "isMaskModel:" followed by "1" or "0"; getMessage on the peer side looks for
        // that prefix.
        sendMessage("isMaskModel:${maskMode}")
    }

    /**
     * 发送语音特效信息
     */
    private fun sendAdvanceMessage(advanceselectGift: GreatAdventure) {
        // The whole GreatAdventure is sent as Gson JSON; the receiving getMessage picks it up by
        // the substring "instruction".
        val jsonObject = Gson().toJson(advanceselectGift)
        sendMessage("" + jsonObject.toString())
    }

    /**
     * 发送相真爱话术信息
     */
    private fun sendTrueWordMessage(trueWord: String) {
        sendMessage("trueword:${trueWord}")
    }

    /**
     * 发送礼物消息
     */
    private fun sendGiftMessage(userUuidReceive: String, giftMap: MyWeekHashMap) {
        // Copies every entry into an Any-valued map so giftCost can be replaced by an Int and
        // appear as a number in the JSON.
        val hashMapAny = MyWeekHashMapAny()
        for (em in giftMap.entries) {
            hashMapAny[em.key] = em.value
        }
        // A giftCost that is not a whole number throws NumberFormatException; a missing one
        // becomes null.
        hashMapAny["giftCost"] = giftMap["giftCost"]?.toInt()
        val jsonObject = Gson().toJson(hashMapAny)

        sendMessage(jsonObject)
    }

    /**
     * 发消息
     */
    private fun sendMessage(text: String) {
        // Requires the RTM client from initView. Messages go to sendUuid, which initView set from
        // type.
        val message = mRtmClient!!.createMessage()
        message.setText("" + text.toString())

        //自定义消息
        mRtmClient!!.sendMessageToPeer(sendUuid, message, AudioTalkSendMessageCallback())
    }


    override fun onResume() {
        super.onResume()
        // Coming back into view resets both flags and posts the event with false.
        showBefinish = false
        isLeaveFromChareg = false
        EventBus.getDefault().post(VideoOrAduioFinishEvent(this, 30000, showBefinish))
    }

    override fun onStart() {
        super.onStart()
        showBefinish = false
        isLeaveFromChareg = false
        EventBus.getDefault().post(VideoOrAduioFinishEvent(this, 30000, showBefinish))

    }

    /**
     * 用户退出视频页面 -进入后台
     */
    override fun onStop() {
        super.onStop()

        // Either value of isLeaveFromChareg leads to the same toast and an event with true, so
        // leaving the screen while in the room always warns of the 30-second hang-up.
        if (!isLeaveFromChareg && isInroom) {
            showToast(this@AudioTalkActivity, "30秒内未返回本次通话，将自动挂断")
            showBefinish = true
            EventBus.getDefault().post(VideoOrAduioFinishEvent(this, 30000, showBefinish))
        }

        if (isLeaveFromChareg && isInroom) {
            showToast(this@AudioTalkActivity, "30秒内未返回本次通话，将自动挂断")
            showBefinish = true
            EventBus.getDefault().post(VideoOrAduioFinishEvent(this, 30000, showBefinish))
        }
    }

    /**
     * 离开和销毁房间
     */
    private fun logoutRoom(string: String, videoCallDuaringEntity: VideoCallDuaringEntity?) {

        // Cleared first so that later settlement calls become no-ops and onStop stops warning.
        isInroom = false


        AppLogger.getInstance().writeLog("Logout room")

        BaseActivity.getUserMine(this)
        // Calls inside the free window finish without showing any summary; the return in the
        // second check below skips the rest.
        if (vartime <= noDaimand_Time) {
            finish()
        }

        if (string.isNotEmpty()) {
            showToast(this, string)
        }
        // The toast above runs before this return, so short calls still show their ending message.
        if (vartime <= noDaimand_Time) {
            finish()
            return
        }

        // Stops the call timer so no more ticks debit the balance or trigger an end-billing
        // request.
        timeTask?.dispose()

        // userType "1" finishes without the evaluation screen.
        if (userType == "1") {
            //主播直接返回
            finish()
            return
        }


        giftDialog?.dismiss()
        advanceDialog?.dismiss()


        // The diamonds spent are startBalcenvce - (balance - myminuse). For example, a start of
        // 500, a balance of 380 and a recharge of 100 give 500 - 280 = 220.
        if (vartime > noDaimand_Time && userType == "0") {
            var giftTotalDiamandSend = 0
            if (isSendGift) {
                giftTotalDiamandSend += sendGiftTotolCount
            }
            if (isSendAdvance) {
                giftTotalDiamandSend += sendAdvanceTotolCount
            }
            // The coutainsgift resource is formatted with the total sent on gifts and effects.
            var evaluSet = getString(R.string.coutainsgift, giftTotalDiamandSend)
            evaluSet = String.format(evaluSet)
            // The peer id is targetUuid for type "0" and initiatorUuid for type "1".
            val userIdes = if (type == "0") targetUuid else ""
            val userIde = if (type == "1") initiatorUuid else userIdes
            // Skips launching EvaluatePopActivity if it is already in front, so it is not started
            // twice.
            if (QlApplication.currentActivity() !is EvaluatePopActivity) {
                EvaluatePopActivity.giveAEvaluateToAnchor(EvaluatePopACBean(headImg, nickName,
                        videoCallDuaringEntity?.during.toString(), "" + (startBalcenvce - (balance - myminuse)), evaluSet, userIde, callRecordUuid), this)
            }
            finish()
        }
    }


    /**
     * 离开及销毁channel
     */
    private fun leaveChannel() {
        // Leaves the channel, then destroys the engine and clears the field, so mRtcEngine is null
        // afterwards.
        mRtcEngine!!.leaveChannel()
        RtcEngine.destroy()
        mRtcEngine = null
    }

    override fun onDestroy() {
        // Unregisters the headset receiver, leaves RTC, logs out of RTM, stops the timer and
        // dismisses evaluatePop. The receiver was registered on the application context, so it
        // must be unregistered there.
        super.onDestroy()
        // headsetPlugReceiver holds the receiver from the latest registerHeadsetPlugReceiver call,
        // and that is the one unregistered here.
        applicationContext.unregisterReceiver(headsetPlugReceiver)
        leaveChannel()
        mChatManager!!.doLogout()
        timeTask?.dispose()
        evaluatePop?.run {
            if (isShowing)
                dismiss()
        }
        BaseActivity.getUserMine(QlApplication.context)
    }

    /**
     * 点击事件监听器 外部
     */
    inner class ButtonClickListener : View.OnClickListener {
        val activity: AudioTalkActivity get() = this@AudioTalkActivity

        override fun onClick(v: View) {
            when (v.id) {
                //美颜
                R.id.ivBeauty -> {
                    // The popup is created once and reused on later clicks.
                    if (filterPop == null) {
                        filterPop = MyFilterPop(this@AudioTalkActivity)

                    }
                    filterPop?.showPopupWindow()
                }
                //礼物列表
                R.id.ivSend -> {
                    // Opens nothing until getAllGiftList has returned a non-empty list.
                    if (giftList == null || giftList!!.isEmpty()) {
                        showToast(this@AudioTalkActivity, "获取礼物列表出错")
                        return
                    }
                    // An open dialog is shown again with a fresh balance instead of being rebuilt.
                    if (giftDialog != null && giftDialog!!.isShowing) {
                        giftDialog?.show()
                        giftDialog?.setBalance(balance.toInt())
                        return
                    }
                    // The dialog is built with the local balance. The effect option is visible for
                    // userType "0" and hidden for userType "1".
                    giftDialog = GiftDialog(this@AudioTalkActivity, R.style.GiftDialogStyle, balance.toInt(), giftList!!)
                    giftDialog?.setOnSelectListener(AudioTalkGiftSelectListener(this))
                    giftDialog?.show()
                    giftDialog?.setBalance(balance.toInt())
                    //主播是否显示是否能调用语音特效
                    if (userType == "0") {
                        giftDialog!!.setVisibale(true)
                    }
                    if (userType == "1") {
                        giftDialog!!.setVisibale(false)
                    }
                }
                //打开功能菜单
                R.id.showControlmore2 -> {
                    findViewById<ConstraintLayout>(R.id.videoCall_contol22).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.videoCall_contol).visibility = View.INVISIBLE

                }
                //关闭功能菜单
                R.id.video_call_end2 -> {
                    findViewById<ConstraintLayout>(R.id.videoCall_contol22).visibility = View.INVISIBLE
                    findViewById<ConstraintLayout>(R.id.videoCall_contol).visibility = View.VISIBLE

                }
                //点击礼物
                R.id.showGift2 -> {
                    // Passes the click to ivSend so both buttons open the same gift dialog.
                    findViewById<ImageView>(R.id.ivSend).performClick()
                }
                //点击真爱话术
                R.id.showtrue_Word -> {
                    // The popup is created once. Each click updates the role, the remaining uses
                    // and the item click listener.
                    if (trueWordsPop == null) {
                        trueWordsPop = TrueWords2Pop(this@AudioTalkActivity, false)
                    }
                    trueWordsPop!!.showPopupWindow(findViewById<ImageView>(R.id.showtrue_Word))
                    trueWordsPop!!.setUserOrAnchor(userType)
                    if (canAdvance > 0 && userType == "0") {
                        trueWordsPop?.setCanAdvacenAfter(canAdvance)
                    }

                    trueWordsPop!!.setOnItemClick(AudioTalkAdvanceItemClickListener(this))
                }
                //打开功能菜单
                R.id.videoCall_contol2 -> {
                    findViewById<ConstraintLayout>(R.id.videoCall_contol22).visibility = View.VISIBLE
                    findViewById<ConstraintLayout>(R.id.videoCall_contol).visibility = View.INVISIBLE
                }


                R.id.vt_btn_speaker -> {
                    // Only flips the selected state of the button; no audio route is changed here.
                    v.isSelected = !v.isSelected
                    v.isSelected
                }

                //返回按钮
                R.id.vt_btn_close -> {

                    // Once connected, the call is settled; before that, the outgoing call is
                    // cancelled.
                    if (inTalk) {
                        setEndBillingData()
                    } else {
                        setCancelBeforeCallData()
                    }
                }
                //申请聊天切换出来的布局的挂断按钮
                R.id.video_call_end -> {
                    if (inTalk) {
                        setEndBillingData()
                    } else {
                        setCancelBeforeCallData()
                    }
                }


            }
        }
    }

    override fun layoutId(): Int {
        return R.layout.activity_audio_talk
    }

    override fun onClick(p0: View?) {
    }

    /**
     * Agora RTM callbacks are handed to the UI thread as runnables, since they touch views and
     * activity state.
     */
    inner class MyRtmClientListener : RtmClientListener {
        val activity: AudioTalkActivity get() = this@AudioTalkActivity


        override fun onConnectionStateChanged(state: Int, reason: Int) {

            // The runnable receives the listener, which reaches the activity through its activity
            // property.
            runOnUiThread(AudioTalkConnectionStateRunnable(this, state))
        }

        override fun onMessageReceived(message: RtmMessage, peerId: String) {

            runOnUiThread(AudioTalkMessageReceivedRunnable(this, message, peerId))
        }

        override fun onTokenExpired() {

        }
    }

    /**
     * 主播同意后开始通话计时
     */
    private fun sccanUser() {
        // Marks the call as connected, which stops the 30-second timeout and lets the close button
        // settle instead of cancel.
        inTalk = true

        findViewById<TextView>(R.id.textView6).visibility = View.GONE
        findViewById<CheckBox>(R.id.radio_mask).setEnabled(true) //面具模式打开

        findViewById<ImageView>(R.id.showtrue_Word).setEnabled(true)//真爱话术打开
        findViewById<ImageView>(R.id.showGift2).setEnabled(true)//礼物打开
        // Resets the start time so durations are measured from the moment the call connected.
        crrentTime = System.currentTimeMillis()
        // Emits 0, 1, 2, ... once a second, with ticks delivered on the main thread; the
        // disposable is kept so logoutRoom and onDestroy can stop it.
        timeTask = Flowable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Long> {
                    override fun accept(Time: Long) {
                        // The elapsed time shown comes from the tick value, not from crrentTime.
                        findViewById<TextView>(R.id.tvTime).text = valueToString(Time)
                        linkTime++
                        vartime++
                        if (userType == "0") {
                            //主播不用计算本地的通话时间，用户需要计算通话时间
                            callTimelong--
                            if (Time == noDaimand_Time.toLong()) {
                                // On the tick that equals noDaimand_Time the first minute's cost
                                // is debited locally; a missing cost debits nothing.
                                balance -= coastCountInt?.toLong() ?: 0L
                                giftDialog?.setBalance(balance.toInt())
                                advanceDialog?.setBalance(balance.toInt())
                            }

                            // Each later full minute (ticks 60, 120, ...) debits one more minute's
                            // cost, keeping the dialog balances in step.
                            if (Time > 0 && Time % 60 == (0).toLong()) {
                                balance -= coastCountInt?.toLong() ?: 0L
                                giftDialog?.setBalance(balance.toInt())
                                advanceDialog?.setBalance(balance.toInt())
                            }
                            if (callTimelong < 120) {

                            } else if (callTimelong == (120).toLong()) {

                            } else {

                            }
                            // Triggers the low-balance prompt when exactly 60 seconds remain;
                            // purchases that skip over 60 do not trigger it.
                            if (callTimelong == (60).toLong()) {
                                //弹出一分钟提示
                                dialogdimandShow()
                            }

                            // Ends the call for lack of time only after the free window has
                            // passed. Until then, callTimelong may be zero or below without a
                            // hang-up.
                            if (vartime >= noDaimand_Time) {
                                // Clamps vartime so it stays just above the threshold instead of
                                // growing without bound.
                                vartime = noDaimand_Time + 1
                                // Sends end billing with code "3" on every tick while the
                                // remaining time is zero or less and the timer is still running.
                                if (callTimelong <= 0) {
                                    showToast(this@AudioTalkActivity, "剩余时间不足,将挂断电话")
                                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                    val endTime = format.format(Date())
                                    getPresenter()?.getEndBillingData("3", EndBilling(targetUuid, initiatorUuid, endTime, callRecordUuid))
                                }
                            }
                        }
                    }
                })

    }

    /**
     * 秒数转为 时:分:秒 或 分:秒
     */
    private fun valueToString(second: Long): String {
        // For example, 3725 gives 1 hour, 2 minutes and 5 seconds ("01:02:05"), while 125 gives
        // "02:05".
        val hh = second / 3600
        val mm = second % 3600 / 60
        val ss = second % 60
        // Hours are shown only when they are non-zero.
        return if (0L != hh) {
            String.format("%02d:%02d:%02d", hh, mm, ss)
        } else {
            String.format("%02d:%02d", mm, ss)
        }
    }


    /**
     * 耳机插拔广播
     */
    fun registerHeadsetPlugReceiver() {
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Sets the initial audio route: normal mode without the speaker when a wired headset is
        // in, the speaker otherwise.
        if (audioManager.isWiredHeadsetOn()) {
            audioManager.setSpeakerphoneOn(false)
            audioManager.setMode(AudioManager.MODE_NORMAL)
        }
        if (!audioManager.isWiredHeadsetOn())
            audioManager.setSpeakerphoneOn(true)
        // A new receiver replaces the field each time this runs, and onDestroy unregisters only
        // the one held in the field.
        headsetPlugReceiver = HeadsetPlugReceiver()
        val filter = IntentFilter()
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        // Registered for Bluetooth headset connection changes and wired headset plugging.
        applicationContext.registerReceiver(headsetPlugReceiver, filter)
    }


    var diamandDdialog: RemindDiamandDialog? = null
    //判断钻石不足弹出框---------------------------
    private fun dialogdimandShow() {
        // A new dialog is built for each prompt. Yes opens DiamondActivity, passing the current
        // balance as "count".
        diamandDdialog = RemindDiamandDialog(this)
        diamandDdialog?.setNoOnclickListener(AudioTalkDiamondNoClickListener())
        diamandDdialog?.setYesOnclickListener(object : RemindDiamandDialog.onYesOnclickListener {
            override fun onYesClick() {

                val activity = DiamondActivity::class.java
                val bundle = Bundle()
                // The balance is passed as an Int, so a value above Int.MAX_VALUE would wrap.
                bundle.putInt("count", balance.toInt())
                com.melrimex.chat.melrimex.base.BaseActivity.startActivity(this@AudioTalkActivity, bundle, activity)

                println("升级")

            }
        })

        diamandDdialog?.show()
    }


    /**
     * 结果回调
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The recharge result's "text" extra is added to the balance. A missing result adds
        // nothing.
        if (requestCode == GiftDialog.REQUESTCODE) {
            val text = data?.getIntExtra("text", 0) ?: 0
            balance += text.toLong()
            myminuse += text
            // Recomputes the remaining time from the new balance. For example, a balance of 240 at
            // 60 per minute gives 240 seconds.
            if (coastCountInt!! > 0) {
                callTimelong = balance * 60 / coastCountInt!!.toLong()
            }
        }

        // A result from the evaluation screen finishes this activity as well.
        if (requestCode == EvaluatePopActivity.finsiLst) {
            finish()
        }

    }

    /**
     * 消息的解析
     */
    internal fun getMessage(content: String, peerId: String) {

        // The checks run in order, so the first marker found in the payload decides the branch.
        // userType "0" ignores mask-mode messages.
        if (content.contains("isMaskModel:")) {
            if (userType == "0") {
                return
            }
            // Reads the text after the first colon; a value starting with anything other than "1"
            // or "0" leaves the mode unchanged.
            if (content.split(":")[1].startsWith("1")) {
                isMaksMode = "1"
            }
            if (content.split(":")[1].startsWith("0")) {
                isMaksMode = "0"
            }
        } else if (content.contains("trueword")) {
            // The phrase is the text between the first and second colon, so text after a second
            // colon is dropped.
            videoTalkAdvanceAdapter?.addData(GreatAdventure("0", content.split(":")[1].toString(), "", 0))
            findViewById<MyRecyLview>(R.id.myRlview).scrollToPosition(videoTalkAdvanceAdapter!!.data!!.size - 1)
        } else if (content.contains("instruction")) {
            // Newlines are removed. Anything in front of the first "{" is cut off when the payload
            // starts with "instruction", leaving the JSON object.
            var content = content.replace("\n", "")
            if (content.startsWith("instruction")) {
                content = "{" + content.split("{")[1]
            }
            // The JSON is read as a GreatAdventure and then played like a locally bought effect,
            // with targetInfo as the sender.
            val jsonObject = com.google.gson.Gson().fromJson<GreatAdventure>(("" + content).toString(), GreatAdventure::class.java)
            videoTalkAdvanceAdapter?.addData(jsonObject)
            findViewById<MyRecyLview>(R.id.myRlview).scrollToPosition(videoTalkAdvanceAdapter!!.data!!.size - 1)

            val model = GiftModel()
            model.setGiftId(jsonObject?.uuid)
                    .setGiftName("<font color='#FFFFE581' size='17'>${getString(R.string.truewords_lovely1)}</font>" +
                            "" +
                            "<font color='#FFFFFF' size='15'>${jsonObject?.instruction}</font>" +
                            "<font color='#FFFFE581' size='17'>${getString(R.string.truewords_lovely_oder)}</font>")
                    .setGiftCount(1)
                    .setGiftPic(jsonObject?.instructionIcon)
                    .setSendUserId((this.targetInfo.userID).toString())
                    .setSendUserName(this.targetInfo.nickname)
                    .setSendUserPic(headImg)
                    .setSendGiftTime(System.currentTimeMillis())
                    .setCurrentStart(false)
                    .setGiftType("1")
            advancegiftControl.loadGift(model)

        } else if (content.contains("jianHuangReview")) {
            this@AudioTalkActivity.startActivity(Intent(this, JianhuangDialoAcitivity::class.java))
        } else {
            // Any other payload must be a JSON object or JSONObject throws. Missing fields fall
            // back to empty strings, cost 0, uuid "0" and the current time.
            val giftJs = JSONObject(content)
            val type = giftJs.optString("type", "")
            val giftName = giftJs.optString("giftName", "")
            val giftIcon = giftJs.optString("giftIcon", "")
            // Read as an Int here, which matches the number that sendGiftMessage writes.
            val giftCost = giftJs.optInt("giftCost", 0)
            val uuid = giftJs.optString("uuid", "0")
            // currentTime must be numeric, because it is converted to a Long for the gift time
            // below.
            val currentTime = giftJs.optString("currentTime", System.currentTimeMillis().toString())
            val model = GiftModel()
            model.setJumpCombo(0)
            model.setGiftId(uuid)
                    .setGiftName(giftName)
                    .setGiftCount(1)
                    .setGiftPic(giftIcon)
                    .setSendUserId(peerId)
                    .setSendUserName(nickName)
                    .setSendUserPic(this.targetInfo.getExtra("headImg"))
                    .setSendGiftTime(currentTime.toLong())
                    .setCurrentStart(false)
            // Incoming gifts use the same giftControl lane as gifts sent locally, with the peer's
            // id and nickName as the sender.
            giftControl.loadGift(model)
        }


    }


}
