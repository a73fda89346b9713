/*
 * Runs one side of a paid one-to-one video call. It creates an Agora RtcEngine, joins the channel
 * with the token and numeric uid from the intent, and logs into Agora RTM through the shared
 * ChatManager; the two sides use RTM text messages for mask mode, true words, instructions, gifts
 * and review prompts. Call state travels between the sides as JMessage transparent commands,
 * received in onEventMainThread and sent from setAnserCallResult and getEndBillingDataSucess,
 * while billing, gifts and instructions go through VideoTalkPresenter and come back in the
 * overridden view callbacks. Once the call is answered, sccanUser starts a one-second timer that
 * shows elapsed time and, for userType "0", lowers balance and callTimelong, which the gift,
 * instruction, recharge and user-info callbacks also adjust. The normal way out is a billing
 * request, then getEndBillingDataSucess, then logoutRoom, which clears isInroom and finishes,
 * sometimes after opening an evaluation or recommendation page.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.bluetooth.BluetoothHeadset
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.DefaultItemAnimator
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SimpleItemAnimator
import android.telephony.PhoneStateListener
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import cn.valvavik.im.ui.chat.mvp.VideoTalkContract
import cn.valvavik.im.ui.chat.mvp.VideoTalkPresenter
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.CommandNotificationEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.android.eventbus.EventBus
import cn.jpush.im.api.BasicCallback
import cn.qqtheme.framework.util.LogUtils
import cn.tillusory.sdk.TiSDKManager
import cn.tillusory.tiui.TiPanelLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.MyBeauty.MyFilterPop
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.beauty.TiSDKManagerHolder
import com.melrimex.chat.melrimex.databinding.ActivityVideoTalkBinding
import com.melrimex.chat.melrimex.dialog.AdvacanDialog
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dialog.JianhuangDialag
import com.melrimex.chat.melrimex.dialog.TrueWordsPop
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.entity.MyCallEndEvent
import com.melrimex.chat.melrimex.entity.TuijianEvent
import com.melrimex.chat.melrimex.entity.VideoCallEvent
import com.melrimex.chat.melrimex.entity.VideoOrAduioFinishEvent
import com.melrimex.chat.melrimex.gened.BeautyParameterEntity
import com.melrimex.chat.melrimex.gened.VideoCallDuaringEntity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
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
import com.melrimex.chat.melrimex.mvp.model.bean.Limit
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.VideoTransCommand
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.tisdk.AGRender
import com.melrimex.chat.melrimex.tisdk.VideoPreProcessing
import com.melrimex.chat.melrimex.ui.adapter.ImageViewPagerAdapter
import com.melrimex.chat.melrimex.ui.adapter.VideoTalkAdvanceAdapter
import com.melrimex.chat.melrimex.ui.message.EvaluatePop
import com.melrimex.chat.melrimex.ui.mine.Diamond2Activity
import com.melrimex.chat.melrimex.utils.AppUtils
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.HeadsetPlugReceiver
import com.melrimex.chat.melrimex.utils.MyWeekHashMap
import com.melrimex.chat.melrimex.utils.MyWeekHashMapAny
import com.melrimex.chat.melrimex.utils.PackageNameKey
import com.melrimex.chat.melrimex.utils.Preference
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.utils.TimeFormat
import com.melrimex.chat.melrimex.view.AppLogger
import com.melrimex.chat.melrimex.view.MyRecyLview
import com.melrimex.chat.melrimex.view.VideoLiveView
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtc.video.VideoCanvas
import io.agora.rtc.video.VideoEncoderConfiguration
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.agora.rtm.RtmMessage
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.activity_video_talk2.*
import org.dync.giftlibrary.GiftControl
import org.dync.giftlibrary.widget.CustormAnim
import org.dync.giftlibrary.widget.GiftModel
import org.json.JSONObject
import org.litepal.crud.DataSupport
import pl.droidsonroids.gif.GifImageView

class VideoTalkActivity2 : BaseActivity<VideoTalkPresenter, ActivityVideoTalkBinding>(), VideoTalkContract.View {

    /**
     * Profile of the peer, taken from the JMessage single conversation in scanUserType.
     * initViewAdvacen, the gift and instruction animations and getMessage read it, so scanUserType
     * must run first or the lateinit access throws.
     */
    private lateinit var targetInfo: UserInfo
    /**
     * Role of the signed-in account, read from preferences with default "0". Only the "0" side is
     * charged per minute, limited in true-word requests and sent to the evaluation page, while "1"
     * gets the gift-list icon and setVisibale(false) on both dialogs.
     */
    internal val userType by Preference("userType", "0")
    private val headImg by lazy { intent.getStringExtra("headImg") }
    private val nickName by lazy { intent.getStringExtra("nickName") }

    private var giftList: ArrayList<Gift>? = null
    private val giftControl by lazy { GiftControl(this@VideoTalkActivity2) }
    private val advancegiftControl by lazy { GiftControl(this@VideoTalkActivity2) }
    private lateinit var filterPop: MyFilterPop
    internal var giftDialog: GiftDialog? = null
    private var evaluatePop: EvaluatePop? = null
    private var mChatManager: ChatManager? = null
    private var mRtmClient: RtmClient? = null
    /**
     * Call direction from the intent: "0" makes targetUuid the peer for RTM messages, the
     * conversation and instruction orders, "1" makes initiatorUuid the peer; any other value
     * leaves sendUuid null.
     */
    internal val type: String by lazy { intent.getStringExtra("type") ?: "" }

    internal val initiatorUuid: String by lazy { intent.getStringExtra("initiatorUuid") ?: "" }

    private val callRecordUuid: String by lazy { intent.getStringExtra("callRecordUuid") ?: "" }

    internal val targetUuid: String by lazy { intent.getStringExtra("targetUuid") ?: "" }
    /**
     * Backing list of the instruction and true-word adapter; initViewAdvacen seeds it with one
     * placeholder entry whose uuid is "-1" before any message is added.
     */
    private val instructionsList = ArrayList<GreatAdventure>()//指令列表
    private var curentUuid = ""
    /**
     * Remaining call time in seconds as text; read from the intent in scanUserType, rewritten from
     * the balance in setUserInfoData, and mirrored as a number in callTimelong.
     */
    var callTime = "0"
    private var coastCount: String? = "0" //每分钟扣除的金额
    private var isVip: String? = "0"
    private var mClientListener: RtmClientListener? = null
    private var mBigVideoLiveView: VideoLiveView? = null
    private var mVideoLiveViewGrid: RecyclerView? = null
    private var headsetPlugReceiver = HeadsetPlugReceiver()
    var myRlview: MyRecyLview? = null
    private var mVideoPreProcessing: VideoPreProcessing? = null
    var videoTransCommand: VideoTransCommand? = null
    var showBefinish: Boolean = false
    private var mPosition: Int = 0
    /**
     * Balance when the activity opened; logoutRoom reports the call cost as startBalcenvce -
     * (balance - myminuse). Start 100, local balance 70, 20 recharged: 100 - (70 - 20) = 50.
     */
    var startBalcenvce = 0
    internal var endendByOther = false
    var tiSDKManager: TiSDKManager? = null
    private var singleConversation: Conversation? = null
    var isSendGift: Boolean = false
    var sendGiftTotolCount = 0
    var sendAdvanceTotolCount = 0
    var isSendAdvance: Boolean = false   // 是否发送了任务
    /**
     * Per-minute price after the VIP factor, set only for userType "0". It is the divisor whenever
     * diamonds are turned into seconds, so each such division sits behind a > 0 check, and at 0 no
     * seconds are derived.
     */
    internal var coastCountInt: Int? = 0
    var advanceDialog: AdvacanDialog? = null
    internal var selectGift: Gift? = null
    var advanceselectGift: GreatAdventure? = null
    var videoTalkAdvanceAdapter: VideoTalkAdvanceAdapter? = null
    var adventureBeanList: ArrayList<GreatAdventure>? = null
    var inTalk: Boolean = false
    protected var mHostHasBeenCalled = false
    private var mIsLoginRoom = false
    private var mHasLoginRoom = false
    var showGift2: ImageView? = null
    internal var timeTask: Disposable? = null
    var view: View? = null
    var diamandDdialog: RemindDiamandDialog? = null
    /**
     * Local running balance: set from the server in scanUserType and setUserInfoData, lowered by
     * gifts, instructions and the timer's per-minute charge, raised by recharge results. The gift
     * and instruction dialogs are refreshed from it after gifts, instructions and timer charges.
     */
    internal var balance: Long = 0
    var radio_mask: CheckBox? = null
    var tiPanel: TiPanelLayout? = null
    var gif_iamge_view: GifImageView? = null
    var showtrue_Word: ImageView? = null
    var trueWordsPop: TrueWordsPop? = null
    var change = true
    var jianhuangTime: Int = 0
    protected var mPhoneStateListener: PhoneStateListener? = null
    var crrentTime: Long = 0
    var intLoginTime: Int = 0
    private var isLeaveFromChareg: Boolean = false
    private var linkTime: Int = 0
    private var messageId: Long = 0
    /**
     * Diamonds added by recharge during the call, summed in onActivityResult so logoutRoom can
     * keep them out of the reported cost.
     */
    var myminuse: Int = 0
    /**
     * Seconds counted by the timer, pinned at noDaimand_Time + 1 once the grace period is over;
     * logoutRoom treats values up to noDaimand_Time as a call too short for the evaluation page.
     */
    var vartime: Int = 0
    /**
     * Read by the 20-second check in initView and by the timer, which cancels billing once its
     * tick passes 20 while this is false.
     */
    internal var userIsOtherIng: Boolean = false
    /**
     * True-word requests left for userType "0"; getTrueWordsSuccess lowers it by one per reply and
     * tells trueWordsPop, which gets setCanAdvacen once it reaches 0.
     */
    internal var canAdvance = 5
    /**
     * Default level for every beauty parameter when no saved BeautyParameterEntity exists for the
     * current user.
     */
    private val DVALUE = 30
    /**
     * Grace period in seconds: the first minute is charged at tick 5, and logoutRoom finishes
     * without evaluation while vartime has not passed it.
     */
    private val noDaimand_Time = 5
    private var mPublishStreamId = ""
    /**
     * Mask state this side sends as "isMaskModel:0" or "isMaskModel:1"; getMessage also writes it
     * when a peer mask message arrives.
     */
    private var isMaksMode = "0"
    /**
     * Mask state toggled by the userType "1" checkbox; while it is "1", closeMianJu and
     * localCloseMianJu leave the local container disabled.
     */
    private var isMaksModeOther = "0"


    var channelId: String? = null
    var token: String? = null
    var sendUuid: String? = null
    var mRtcEngine: RtcEngine? = null
    var rtmToken: String? = null


    var userNumber: String? = null


    /**
     * Created with this activity and handed to RtcEngine.create in initView, so engine callbacks
     * reach the activity from the start.
     */
    val mRtcEventHandler: IRtcEngineEventHandler = RtcEventHandler(this)

    /**
     * Leaves the channel, destroys the RtcEngine singleton and drops the reference. onDestroy
     * calls it after the last billing request, and mRtcEngine must still be set or the !! throws.
     */
    private fun leaveChannel() {
        mRtcEngine!!.leaveChannel()
        RtcEngine.destroy()
        mRtcEngine = null
    }


    /**
     * True until logoutRoom runs. setEndBillingData, setCancelBillingData,
     * setTimerOutBeforeCallData and setTimeOutlBillingData return early once it is false, so none
     * of these requests goes out after logoutRoom, and onStop stops warning.
     */
    private var isInroom: Boolean = true
    private var otherStreamId: String = ""
    /**
     * Seconds of talk the balance still pays for: derived as balance * 60 / coastCountInt, lowered
     * by one per tick for userType "0" and by the seconds worth of each gift or instruction.
     */
    private var callTimelong: Long = 0


    var otherPackageName: String? = null

    /**
     * spam 0 does nothing. spam 1 shows JianhuangDialag, sends "jianHuangReview" over RTM, which
     * getMessage on the receiving side turns into JianhuangDialoAcitivity, and ends billing 20
     * seconds later. spam 2 only shows desc.
     */
    override fun getJianhuangSuccess(jianhuang: JianghuangResponse) {
        if (jianhuang.spam == 0) {

        } else if (jianhuang.spam == 1) {
            JianhuangDialag(this@VideoTalkActivity2).show()
            sendjianhuangZegoMessage("jianHuangReview") //告诉对方需要respone视频视
            mBigVideoLiveView?.postDelayed({
                setEndBillingData()

            }, 20000)

        } else if (jianhuang.spam == 2) {
            showToast(jianhuang.desc)
        }

    }

    /**
     * Finishes a call that never connected. s "4" records a self-cancel and "9" a timeout in a
     * saved VideoCallDuaringEntity. The same code goes to the peer in a JMessage transparent
     * command built from videoTransCommand and the answer's channelId, and logoutRoom then
     * receives the status text.
     */
    override fun setAnserCallResult(s: String, answerCall: ZegoAnswerCallResonseBean) {
        val videoCallDuaringEntity = VideoCallDuaringEntity()
        videoCallDuaringEntity.callRecordUuid = callRecordUuid
        videoCallDuaringEntity.during = ""
        if (s == "4") {
            videoCallDuaringEntity.status = getString(R.string.video_cancel_self)
        }
        if (s == "9") {
            videoCallDuaringEntity.status = getString(R.string.video_time_out)

        }

        videoCallDuaringEntity.save()
        val command = VideoTransCommand(videoTransCommand?.callRecordUuid,
                videoTransCommand?.callTime.toString(), "", "", getUserBaseBean()?.uuid,
                videoTransCommand?.recieveruuid,
                videoTransCommand?.recieveruuid, "",
                s, "0",
                videoTransCommand?.roodId,
                answerCall.channelId,
                videoTransCommand?.roomName

        )
        val messagesendstr = Gson().toJson(command)
        var appkey = PackageNameKey.getAppKey("${otherPackageName}")
        val cvideoCallRoomsuuid = videoTransCommand?.recieveruuid  //TODO 打给别人 videotransCommand里面的recieveruuid 代表是对方的
        // The receiver is recieveruuid of the stored command, and the app key is looked up from
        // otherPackageName.
        JMessageClient.sendSingleTransCommand(cvideoCallRoomsuuid, appkey, messagesendstr, AnserCallResultCallback())
        // A timeout status with userType "0" sends logoutRoom down the recommendation path instead
        // of finishing directly.
        logoutRoom(videoCallDuaringEntity.status.toString(), videoCallDuaringEntity)
    }

    /**
     * Builds a new AdvacanDialog from the fetched list each time. Selecting an item only places
     * the order; listing, totals, balance and animation change later in
     * oderInstructionsRequstSuccess.
     */
    override fun getAdvancelistSuccess(toEvaluation: AdventureBean) {
        adventureBeanList = toEvaluation.greatAdventureList
        advanceDialog = AdvacanDialog(this,R.style.GiftDialogStyletran, balance.toInt(), adventureBeanList!!)
        advanceDialog!!.show()
        // Seeds the dialog from the stored user balance, not the local balance field; the !!
        // throws when no stored balance exists.
        advanceDialog!!.setBalance(getUserBaseBean()?.balance!!)
        if (userType == "1") {
            advanceDialog!!.setVisibale(false)
        }
        advanceDialog!!.setOnSelectListener(
            object : AdvacanDialog.OnSelectListener{
                override fun selectData(gift: GreatAdventure) {
                    advanceselectGift=gift
                    // Refuses an instruction that would leave less than one minute of talk:
                    // balance 50, cost 45 and price 10 give 5 < 10, so a toast is shown and no
                    // request is sent.
                    if (balance - gift.instructionCost!! < coastCountInt!!) {
                        showToast(this@VideoTalkActivity2,resources.getString(R.string.one_minute_cannot_later))
                        return
                    }
                    // The order names the peer: targetUuid when type is "0", otherwise
                    // initiatorUuid.
                    if (type=="0") {
                        presenter?.oderInstructionsRequst(
                            InstructionsRequst(
                                targetUuid,
                                advanceselectGift!!.uuid,
                                "1",
                                callRecordUuid
                            )
                        )
                    }else{
                        presenter?.oderInstructionsRequst(
                            InstructionsRequst(
                                initiatorUuid,
                                advanceselectGift!!.uuid,
                                "1",
                                callRecordUuid
                            )
                        )
                    }
                    advanceDialog?.dismiss()
                }
            }
        )
    }
    /**
     * Adds the reply as an entry with uuid "0", scrolls to it and sends it to the peer with the
     * trueword prefix; only userType "0" spends one of the canAdvance requests.
     */
    override fun getTrueWordsSuccess(toEvaluation: String) {
        videoTalkAdvanceAdapter?.addData(GreatAdventure("0", toEvaluation,"",0))
        myRlview?.scrollToPosition(videoTalkAdvanceAdapter!!.data.size - 1)
        sendTrueWordMessage(toEvaluation)
        if (canAdvance>0&&userType=="0"){
            canAdvance-- //减少请求次数
            trueWordsPop?.setCanAdvacenAfter(canAdvance)
        }
        if (canAdvance==0){
            trueWordsPop?.setCanAdvacen()
        }
    }
    /**
     * Runs after the server accepts the order chosen in getAdvancelistSuccess, so
     * advanceselectGift must still hold it. The item is listed, added to sendAdvanceTotolCount for
     * the evaluation page, sent to the peer as JSON and charged to the local balance.
     */
    override fun oderInstructionsRequstSuccess(instructionsResponse: FlagBean) {
        isSendAdvance = true
        videoTalkAdvanceAdapter?.addData(advanceselectGift!!)
        sendAdvanceTotolCount += advanceselectGift!!.instructionCost!!
        myRlview?.scrollToPosition(videoTalkAdvanceAdapter!!.data.size - 1)
        sendAdvanceMessage(advanceselectGift!!)
        balance -= advanceselectGift!!.instructionCost!!
        advanceDialog?.setBalance(balance.toInt())
        giftDialog?.setBalance(balance.toInt())

            // 指令花费按每分钟单价折算成通话秒数扣除
            if (coastCountInt!! > 0) {
                // Cost 20 at price 10 per minute removes 20 * 60 / 10 = 120 seconds from
                // callTimelong.
                callTimelong-=advanceselectGift!!.instructionCost!!.toLong()*60/coastCountInt!!
            }
            // Three-way result from the remaining seconds: true below 120, null at exactly 120,
            // false above.
            val isCanGift = when{
                callTimelong <120-> true
                callTimelong==120L -> null
                else -> false
            }
            // Animation for the instruction in the second gift area, titled with HTML font tags
            // around the instruction text and marked with gift type "1".
            val truealvancegift= GiftModel()
            truealvancegift
                .setGiftId(advanceselectGift?.uuid)
                .setGiftName( "<font color='#FFFFE581' size='17'>"+getString(R.string.truewords_lovely1)+""+"</font>"+""+"<font color='#FFFFFF' size='15'>"+advanceselectGift?.instruction+""+"</font>"+"<font color='#FFFFE581' size='17'>"+getString(R.string.truewords_lovely_oder)+""+"</font>")
                .setGiftCount(1)
                .setGiftPic(advanceselectGift?.instructionIcon)
                .setSendUserId(targetInfo.userID.toString())
                .setSendUserName(targetInfo.nickname)
                .setSendUserPic(getUserBaseBean()?.headImg)
                .setSendGiftTime(System.currentTimeMillis())
                .setCurrentStart(false)
                .setGiftType("1")
            advancegiftControl.loadGift(truealvancegift)

    }

    /**
     * Shows a toast and closes the call screen once the evaluation is stored.
     */
    override fun getToEvaluationSuccess(toEvaluation: com.melrimex.chat.melrimex.mvp.model.bean.FlagBean) {
        showToast(this, "评价成功")
        finish()  // 结束此界面
    }

    /**
     * Order matters here: the engine exists before video setup and joining, RTM login and its
     * listener come before any sendMessage, initCtrls inflates the control view that scanUserType
     * reads, and scanUserType sets targetInfo before initViewAdvacen may use it.
     */
    override fun initView(savedInstanceState: Bundle?) {
        token = intent.getStringExtra("token")
        channelId = intent.getStringExtra("channelId")
        rtmToken = intent.getStringExtra("rtmToken")
        userNumber = intent.getStringExtra("userNumber")
        curentUuid =
            SpUtil.get(this, "userUuid", "") as String
        // Read inside try so a failure only leaves the peer package null; later lookups receive it
        // as text.
        otherPackageName = try {
            intent.getStringExtra("otherPackageName")
        } catch (e: Exception) {
            null
        }

        // The shared TiSDKManager is used only when the running package matches the package_name
        // resource; otherwise tiSDKManager stays null until saveBeauty creates one.
        if (AppUtils.getPackageName(QlApplication.context).equals(QlApplication.context.getString(R.string.package_name))) {
            tiSDKManager = TiSDKManagerHolder.getInstance().tiSDKManager
        }
        // The app id comes from a string resource, and mRtcEventHandler receives the engine
        // callbacks.
        mRtcEngine = RtcEngine.create(this, getString(R.string.agora_app_id), mRtcEventHandler)
        setupVideoProfile()
        // Passing the own userNumber makes setupLocalVideo bind the camera to the local container;
        // the !! and toInt throw when userNumber is missing or not numeric.
        setupLocalVideo(
            userNumber!!.toInt()
        )
        joinChannel(token!!, channelId!!)
        QlApplication.instance!!.chatManager.also {
            mChatManager = it
        }
        mRtmClient = mChatManager!!.rtmClient
        // RTM login uses the separate rtmToken and the account uuid; a failure is only logged.
        mChatManager!!.loginRtm(rtmToken, getUserBaseBean()?.uuid, object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {}

            override fun onFailure(errorInfo: ErrorInfo?) {
                Logger.e("rtm", "login failed====$errorInfo")
            }
        })
        // Incoming RTM messages and connection changes arrive through this listener.
        mClientListener = MyRtmClientListener()
        mChatManager!!.registerListener(mClientListener)

        // Required extra: a missing videoTransCommand makes the cast throw.
        videoTransCommand =
            intent.extras!!.get("videoTransCommand") as VideoTransCommand
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // FLAG_SECURE keeps the window out of screenshots and non-secure displays, and
        // KEEP_SCREEN_ON stops the display from sleeping during the call.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Static reference used by the companion setEndBillingData; onDestroy clears it only if it
        // still points here.
        videoTalkActivity = this
        initCtrls()
        // Start time for durations; sccanUser resets it when the call is answered.
        crrentTime = System.currentTimeMillis()
        startBalcenvce = getUserBaseBean()?.balance!!
        if (savedInstanceState == null) {
            SpUtil.get(this, "Zego_init_sdk", false) as Boolean
        }
        // Needs initCtrls first because it casts views found in the inflated control view.
        scanUserType(userType)
        registerHeadsetPlugReceiver()
        // Interval setting read from preferences, default 20.
        jianhuangTime = SpUtil.get(this, "jianhuang", 20) as Int
        // Caller side: the peer is targetUuid, and the mask, true-word and gift controls stay
        // disabled until sccanUser runs on a type "1" command, while a 30-second progress bar
        // plays.
        if (type == "0") {
            sendUuid = targetUuid
            EventBus.getDefault().post(VideoCallEvent(targetUuid))
            radio_mask?.isEnabled = false
            radio_mask?.visibility = View.GONE
            showtrue_Word?.isEnabled = false
            showGift2?.isEnabled = false
            initSartAnim()

        }
        // Answering side: sccanUser starts the timer at once.
        if (type == "1") {
            sendUuid = initiatorUuid
            EventBus.getDefault().post(VideoCallEvent(initiatorUuid))
            sccanUser()

        }
        initViewAdvacen()
        // Twenty seconds after opening, unless both userIsOtherIng and inTalk are true, a screen
        // still in the room reports a timeout with code "9" through setTimerOutBeforeCallData.
        mBigVideoLiveView?.postDelayed({
            if (!(userIsOtherIng && inTalk)) {
                if (isInroom) {
                    setTimerOutBeforeCallData()
                }
            }
        }, 20 * 1000)

    }

    /**
     * Enables video and encodes 1280x720 at 15 frames per second with standard bitrate in fixed
     * portrait orientation.
     */
    private fun setupVideoProfile() {
        mRtcEngine!!.also { it.enableVideo() }.also {
            it.setVideoEncoderConfiguration(
                VideoEncoderConfiguration(
                    VideoEncoderConfiguration.VD_1280x720,
                    VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                    VideoEncoderConfiguration.STANDARD_BITRATE,
                    VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT
                )
            )
        }
    }

    /**
     * Binds the local container to the stream of the given uid: the camera for the own userNumber,
     * a remote stream otherwise. The uid is stored as the container tag, which the swap button and
     * the mask helpers read back.
     */
    private fun setupLocalVideo(myUserNumber: Int) {
        val container = findViewById<FrameLayout>(R.id.local_video_view_container)
        container.removeAllViews()
        container.setTag(myUserNumber)
        val surface = RtcEngine.CreateRendererView(baseContext)
        // Media overlay order keeps this surface drawn above the remote surface where the two
        // overlap.
        surface.setZOrderMediaOverlay(true)
        container.addView(surface)
        if (myUserNumber != userNumber!!.toInt()) {
            mRtcEngine!!.setupRemoteVideo(
                VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT, myUserNumber)
            )
        } else {
            mRtcEngine!!.setupLocalVideo(
                VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT, myUserNumber)
            )
        }
        mRtcEngine!!.startPreview()
    }

    /**
     * Remote-container counterpart of setupLocalVideo. Besides the container tag, the surface
     * itself is tagged with the uid so onRemoteUserVideoMuted can match it.
     */
    fun setupRemoteVideo(uid: Int) {
        val container = findViewById<FrameLayout>(R.id.remote_video_view_container)
        container.removeAllViews()
        container.setTag(uid)

        if (container.childCount >= 1) {
            return
        }

        val surface = RtcEngine.CreateRendererView(baseContext)
        container.addView(surface)

        if (uid != userNumber!!.toInt()) {
            mRtcEngine?.setupRemoteVideo(
                VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT, uid)
            )
        } else {
            mRtcEngine?.setupLocalVideo(
                VideoCanvas(surface, VideoCanvas.RENDER_MODE_FIT, uid)
            )

        }
        surface.tag = uid
    }

    /**
     * An empty token is passed to the engine as null; the uid is the numeric userNumber, so a
     * non-numeric value throws before joining.
     */
    private fun joinChannel(token: String?, channelId: String?) {
        var token = token
        if (token!!.isEmpty()) {
            token = null
        }
        Logger.e("rtc", "channelId====$channelId")
        Logger.e("rtc", "userNumber====$userNumber")

        mRtcEngine!!.joinChannel(
            token,
            channelId,
            "Extra Optional Data", userNumber!!.toInt()
        )
    }

    /**
     * Clears the remote surfaces when the peer leaves.
     */
    fun onRemoteUserLeft() {
        val container = findViewById<FrameLayout>(R.id.remote_video_view_container)
        container.removeAllViews()
    }

    /**
     * Hides or shows the first surface of the remote container only when its tag equals uid; an
     * empty container or a non-SurfaceView child makes the cast fail.
     */
    fun onRemoteUserVideoMuted(uid: Int, muted: Boolean) {
        val container = findViewById<FrameLayout>(R.id.remote_video_view_container)

        val surfaceView = container.getChildAt(0) as SurfaceView
        val tag = surfaceView.tag
        if (tag != null && tag as Int == uid) {
            surfaceView.visibility = if (muted) View.GONE else View.VISIBLE
        }
    }

    /**
     * Fills pb_time over 30 one-second ticks: tick 15 gives 15 / 30 * 100 = 50, the last shown
     * value is 29 / 30 * 100 = 96.6, cut to 96, and tick 30 disposes the subscription through the
     * captured disposable.
     */
    private fun initSartAnim() {
        val pb = view?.findViewById<ProgressBar>(R.id.pb_time)
        pb?.visibility = View.VISIBLE
        var disposable: Disposable? = null

        disposable = Flowable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val count = 30
                if (it < count) {
                    val progrees_result =
                        (it.toDouble() / count) * 100
                    pb?.progress = progrees_result.toInt()
                } else {
                    disposable?.dispose()
                }
            }
    }

    /**
     * Single-column list for instructions and true words with one placeholder entry; for userType
     * "1" the adapter also gets the peer nickname, so targetInfo must already be set.
     */
    private fun initViewAdvacen() {
        val gridLayoutManager = GridLayoutManager(this, 1)
        gridLayoutManager.also { myRlview?.setLayoutManager(it) }
        myRlview?.addItemDecoration(
            GridSpacingItemDecoration(
                1,
                1,
                true
            )
        )
        instructionsList.add(GreatAdventure("-1", "", "", 0))
        VideoTalkAdvanceAdapter(
            R.layout.video_talk_trueword_item,
            instructionsList
        ).also {
            videoTalkAdvanceAdapter = it
            if (userType == "1") {
                videoTalkAdvanceAdapter?.setUserName(targetInfo.nickname)
            }
        }.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        myRlview?.setAdapter(videoTalkAdvanceAdapter)
    }

    /**
     * 检查用户类型之后的操作
     */
    private fun scanUserType(userType: String) {
        // The stored balance must exist, or the elvis branch throws a NullPointerException.
        getUserMine(this)
        balance = getUserBaseBean()?.balance?.toLong()?:throw NullPointerException()
        isVip = getUserBaseBean()?.isVip
        // A missing callTime extra fails the non-null String assignment and lands in catch, so
        // callTime becomes "0"; toLong below still throws on non-numeric text.
        try {
            callTime = intent.getStringExtra("callTime")
        } catch (e: Exception) {
            callTime = "0"
        }
        callTimelong = callTime.toLong()

        // Two animation queues: giftControl for ordinary gifts in ll_giftshow1, advancegiftControl
        // for instructions in ll_giftshow2.
        giftControl.setGiftLayout(findViewById<LinearLayout>(R.id.ll_giftshow1), 4)
                .setHideMode(false)
                .setCustormAnim(CustormAnim())
        advancegiftControl.setGiftLayout(findViewById<LinearLayout>(R.id.ll_giftshow2), 4)
                .setHideMode(false)
                .setCustormAnim(CustormAnim())
        (view?.findViewById(R.id.img_user_video_header) as ImageView).let {
            // Peer avatar from the headImg extra, cropped to a circle, with the header drawable as
            // placeholder and error image.
            GlideApp.with(this)
                    .load(headImg)
                    .error(R.drawable.header)
                    .placeholder(R.drawable.header)
                    .circleCrop()
                    .into(it)
        }
        // A null otherPackageName becomes the text "null" here through toString.
        val appKey = PackageNameKey.getAppKey(otherPackageName.toString())
        // The conversation with the peer is looked up first and created when none exists; its
        // targetInfo becomes the peer profile used for gifts and animations.
        if (type == "0") {
            //callorcallto 自己是0  被叫方是1
            //跟对方的会话
            singleConversation = JMessageClient.getSingleConversation(targetUuid, appKey)
            if (singleConversation == null) {
                singleConversation = Conversation.createSingleConversation(targetUuid, appKey);
            }
        } else {
            //跟对方的会话
            singleConversation = JMessageClient.getSingleConversation(initiatorUuid, appKey)
            if (singleConversation == null) {
                singleConversation = Conversation.createSingleConversation(initiatorUuid, appKey);
            }
        }
        targetInfo = singleConversation?.targetInfo as UserInfo


        // Requests by role: userType "1" asks for the peer profile and then its own, userType "0"
        // asks for the peer's price settings, whose success handler requests the own profile, and
        // both ask for the gift list.
        when (userType) {
            "1" -> {
                if (type == "0") {
                    presenter?.requestUserInfoData(GetPersonInfo(targetUuid))
                }
                if (type == "1") {
                    // type==1
                    presenter?.requestUserInfoData(GetPersonInfo(initiatorUuid))
                }
            }
        }
        when (userType) {
            "1" -> {
                (view?.findViewById(R.id.video_img_gift) as ImageView).setImageResource(R.drawable.video_gift_list)
                presenter?.requestUserInfoData(GetPersonInfo())
            }
        }
        when (userType) {
            "0" -> {
                (view?.findViewById(R.id.video_img_gift) as ImageView).setImageResource(R.drawable.video_gift)
                if (type == "1") {
                    presenter?.getAchorSettingsData(GetPersonInfo("", initiatorUuid))
                }
                if (type == "0") {
                    presenter?.getAchorSettingsData(GetPersonInfo("", targetUuid))
                }
            }
        }
        presenter?.getAllGiftList(Empty())
    }


    override fun createPresenter(): VideoTalkPresenter {
        return VideoTalkPresenter(this)
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    /**
     * Only a message beginning with that network text closes the screen; any other failure just
     * shows the toast.
     */
    override fun showFailMessge(msg: String) {
        showToast(msg)
        if (msg.startsWith("cm.activeNetworkInfo must not be null finish")){
            finish()
        }
    }

    /**
     * Key-down for back returns false without calling super, so the default key-down handling is
     * skipped; other keys go to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Back asks for confirmation first; only the positive button ends billing, and the negative
     * button does nothing.
     */
    override fun onBackPressed() {
        AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(R.string.vt_dialog_logout_message)
                .setPositiveButton(R.string.vt_dialog_btn_positive) { _, _ ->
                    setEndBillingData()
                }
                .setNegativeButton(R.string.vt_dialog_btn_cancel) { _, _ ->

                }
                .create().show()
    }

    /**
     * Stores the current beauty settings per user with LitePal: the first row matching curentUuid
     * is updated, otherwise a new row is saved; any error is logged and ignored.
     */
    private fun saveBeauty() {
        if (tiSDKManager == null) {
            tiSDKManager = TiSDKManager()
        }
        try {
            val list = DataSupport.where("current_userid=?", curentUuid).find(BeautyParameterEntity::class.java)
            if (list.size > 0 && list[0] != null) {
                //已经有数据
                val bpe = list[0]
                saveOrUpdateBeautyPar(bpe, tiSDKManager!!)
                val id = bpe.id
                bpe.update(id)
            } else {
                //重新存
                val bpe = BeautyParameterEntity()
                bpe.current_userid = curentUuid
                saveOrUpdateBeautyPar(bpe, tiSDKManager!!)
                bpe.save()
            }
            LogUtils.debug(VideoTalkActivity2.TAG, "currentUuid = $curentUuid +++ tiSDKManager = $tiSDKManager ++++ list = $list")
        } catch (e: Exception) {
            LogUtils.error(VideoTalkActivity2.TAG, "获取数据异常  $e")
        }
    }

    /**
     * Copies the fourteen values that the tv_Beauty branch of ButtonClickListener reads back into
     * the manager.
     */
    private fun saveOrUpdateBeautyPar(bpe: BeautyParameterEntity, tiSDKManager: TiSDKManager) {
        bpe.beautyEnable = tiSDKManager.isBeautyEnable
        bpe.faceTrimEnable = tiSDKManager.isFaceTrimEnable
        bpe.skinWhitening = tiSDKManager.skinWhitening
        bpe.skinSaturation = tiSDKManager.skinSaturation
        bpe.skinBlemishRemoval = tiSDKManager.skinBlemishRemoval
        bpe.skinTenderness = tiSDKManager.skinTenderness
        bpe.skinBrightness = tiSDKManager.skinBrightness
        bpe.eyeMagnifying = tiSDKManager.eyeMagnifying
        bpe.chinSlimming = tiSDKManager.chinSlimming
        bpe.foreheadTransforming = tiSDKManager.foreheadTransforming
        bpe.mouthTransforming = tiSDKManager.mouthTransforming
        bpe.jawTransforming = tiSDKManager.jawTransforming
        bpe.teethWhitening = tiSDKManager.teethWhitening
        bpe.noseMinifying = tiSDKManager.noseMinifying
    }

    /**
     * Inflates two control pages for controlViewpager, keeps the first as view, which holds most
     * controls, and wires their click listeners; which mask listener is installed depends on
     * userType.
     */
    @TargetApi(16)
    private fun initCtrls() {
        val viewList = ArrayList<View>()
        val context: Context = this
        //初始化两个底部控制view
        view = LayoutInflater.from(context).inflate(R.layout.videp_control_view1, null)
        viewList.add(view!!)
        viewList.add(LayoutInflater.from(context).inflate(R.layout.videp_control_view2, null))

        gif_iamge_view = view!!.findViewById(R.id.gif_iamge_view)
        myRlview = view!!.findViewById(R.id.myRlview)
        val checkBox_bigcost = view!!.findViewById<ImageView>(R.id.checkBox_bigcost)


        // checkBox_bigcost is hidden when the package does not match package_name.
        if (AppUtils.getPackageName(QlApplication.context) != QlApplication.context.getString(R.string.package_name)) {
            checkBox_bigcost.visibility = View.GONE
        }
        radio_mask = view!!.findViewById(R.id.radio_mask)


        showtrue_Word = view!!.findViewById(R.id.showtrue_Word)

        showGift2 = view!!.findViewById(R.id.showGift2)


        val imageViewPagerAdapter = ImageViewPagerAdapter(viewList)
        controlViewpager.adapter = imageViewPagerAdapter
        controlViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(p0: Int) {
            }

            override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {
            }

            // Switching to page 1 closes the beauty panel, saving settings when closePanel reports
            // it closed, and swaps the two control layouts.
            override fun onPageSelected(p0: Int) {

                if (p0 == 1) {
                    if (this@VideoTalkActivity2.tiPanel != null && this@VideoTalkActivity2.tiPanel!!.closePanel()) {
                        this@VideoTalkActivity2.saveBeauty()
                    }
                    videoCall_contol.visibility = View.INVISIBLE
                    videoCall_contol22.visibility = View.VISIBLE
                }
            }

        })
        val listener = ButtonClickListener()

        // Disabled so taps on the local preview do nothing; the mask helpers enable it again.
        local_video_view_container.isEnabled = false//关闭点击功能
        (view!!.findViewById<View>(R.id.vt_btn_video) as ImageView).setOnClickListener(listener)
        (view!!.findViewById<View>(R.id.vt_btn_speaker) as ImageView).setOnClickListener(listener)
        (view!!.findViewById<View>(R.id.vt_btn_mute) as ImageView).setOnClickListener(listener)
        (view!!.findViewById<View>(R.id.vt_btn_switch_camera) as ImageView).setOnClickListener(listener)
        (view!!.findViewById<View>(R.id.vt_btn_close) as ImageView).setOnClickListener(listener)
        view!!.findViewById<View>(R.id.vt_btn_yuyin).setOnClickListener(listener)
        view!!.findViewById<View>(R.id.checkBox_bigcost).setOnClickListener(listener)
        local_video_view_container.setOnClickListener(listener)
        view!!.findViewById<View>(R.id.showBig_Gift2).setOnClickListener(listener)
        view!!.findViewById<View>(R.id.showBigword2).setOnClickListener(listener)
        view!!.findViewById<View>(R.id.showGift2).setOnClickListener(listener)
        view!!.findViewById<View>(R.id.showtrue_Word).setOnClickListener(listener)
        view!!.findViewById<View>(R.id.tv_change_other).setOnClickListener(listener)
        ivSend.setOnClickListener(listener)
        //拦截父布局触摸
        rlRemote.setOnClickListener(listener)

        // Touches on the list also click rlRemote and run the activity onTouchEvent, which closes
        // the beauty panel and swaps the control layouts.
        myRlview?.setOnTouchListener { v, event ->
            rlRemote.performClick()
            super@VideoTalkActivity2.onTouchEvent(event)
        }

        // rlAttention goes to the activity onClick, whose body is empty.
        view!!.findViewById<View>(R.id.rlAttention).setOnClickListener(this)

        mBigVideoLiveView = findViewById<View>(R.id.vt_big_video_window) as VideoLiveView
        mVideoLiveViewGrid = findViewById<View>(R.id.vt_normal_video_window_set) as RecyclerView
        mVideoLiveViewGrid!!.itemAnimator = DefaultItemAnimator()
        (mVideoLiveViewGrid!!.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        mVideoLiveViewGrid!!.itemAnimator!!.changeDuration = 0
        mVideoLiveViewGrid!!.layoutManager = GridLayoutManager(context, 4)
        // For userType "1" the checkbox only toggles the local mask overlays and isMaksModeOther;
        // nothing is sent to the peer.
        if (userType == "1"){
            radio_mask?.setOnCheckedChangeListener { buttonView, isChecked ->

                if (isChecked){
                    isMaksModeOther = "1"
                    openMianJu2()
                }else{
                    isMaksModeOther = "0"
                    closeMianJu2()
                }



            }
        }
        // For userType "0" each toggle shows or hides the own overlay and sends the new state to
        // the peer over RTM.
        if (userType == "0"){

            radio_mask?.setOnCheckedChangeListener { buttonView, isChecked ->

                if (isChecked){
                    isMaksMode = "1"
                    localOpenMianJu()
                    sendMaskModeMessage(isMaksMode)
                }else if (!isChecked){
                    isMaksMode = "0"
                    localCloseMianJu()
                    sendMaskModeMessage(isMaksMode)
                }

            }
        }

    }

    /**
     * Sends "isMaskModel:1" or "isMaskModel:0"; getMessage checks the text after the first colon
     * and ignores it on userType "0".
     */
    private fun sendMaskModeMessage(isMaksMode: String?) {
        sendMessage("isMaskModel:"+isMaksMode)
    }

    /**
     * Sends the chosen GreatAdventure as Gson JSON; getMessage on the other side routes it by
     * finding the text instruction in the message.
     */
    private fun sendAdvanceMessage(advanceselectGift: GreatAdventure) {
        val message = Gson().toJson(advanceselectGift)

        sendMessage(message)
    }
    /**
     * getMessage keeps only the part between the first and second colon, so "trueword:a:b" arrives
     * as "a".
     */
    private fun sendTrueWordMessage(trueWord: String) {

        sendMessage("trueword:"+trueWord)
    }
    /**
     * Every RTM text goes to sendUuid as a peer message; send results are ignored, and the !!
     * throws if the RTM client is missing.
     */
    private fun sendMessage(text: String?) {
        val message = mRtmClient!!.createMessage()
        message.text="$text"
        mRtmClient!!.sendMessageToPeer(sendUuid, message, object : ResultCallback<Void> {
            override fun onSuccess(aVoid: Void?) {
            }

            override fun onFailure(errorInfo: ErrorInfo) {
            }
        })

    }


    fun sendjianhuangZegoMessage(jsonString: String?) {
        sendMessage(jsonString)

    }

    /**
     * Clears isLeaveFromChareg and posts the finish event with showBefinish false and 30000, the
     * counterpart of the event posted from onStop.
     */
    override fun onResume() {
        super.onResume()
        showBefinish = false
        isLeaveFromChareg = false
        EventBus.getDefault().post(VideoOrAduioFinishEvent(this, 30000, showBefinish))


    }

    override fun onStart() {
        super.onStart()

        // Same reset as onResume, run when the activity becomes visible again.
        showBefinish = false
        isLeaveFromChareg = false
        EventBus.getDefault().post(VideoOrAduioFinishEvent(this, 30000, showBefinish))
    }


    override fun onStop() {
        super.onStop()

        // While still in the room, leaving the screen shows the 30-second warning and posts the
        // finish event with showBefinish true; both branches act alike whatever isLeaveFromChareg
        // holds.
        if (!isLeaveFromChareg && isInroom) {//30秒自动挂断
            showToast(this, "30秒内未返回本次通话，将自动挂断")
            showBefinish = true
            EventBus.getDefault().post(VideoOrAduioFinishEvent(this, 30000, showBefinish))

        }
        if (isLeaveFromChareg && isInroom) {//30秒自动挂断
            showToast(this, "30秒内未返回本次通话，将自动挂断")
            showBefinish = true
            EventBus.getDefault().post(VideoOrAduioFinishEvent(this, 30000, showBefinish))

        }


    }

    private fun logoutRoom( string: String?, videoCallDuaringEntity: VideoCallDuaringEntity?) {
        // Runs at most once because isInroom is cleared first. A null entity or a short call
        // finishes, a timeout for userType "0" goes to the recommendation flow, userType "1"
        // finishes, and a userType "0" call past the grace period opens the evaluation page with
        // gift total and diamond cost before finishing.
        if(!isInroom!!)return
        isInroom=false
        BaseActivity.getUserMine(this@VideoTalkActivity2)


        // 超时处理
        if (videoCallDuaringEntity == null) {
            finish()
            return
        }
        if (videoCallDuaringEntity.status?.equals(resources.getString(R.string.video_time_out))!! && userType=="0"){
            getTuiJianDatas(QlApplication.currentActivity(),string,videoCallDuaringEntity)
            return
        }

        if (vartime <= noDaimand_Time) {
            finish()
        }
        val anchorUuid: String
        if (type == "0") {
            anchorUuid = targetUuid
        } else {
            anchorUuid = initiatorUuid
        }

        if (!string.isNullOrEmpty()) {
            showToast(string)
        }

        if (vartime <= noDaimand_Time) {
            finish()
            return
        }

        if (timeTask != null) {
            timeTask!!.dispose()
        }

        if (userType=="1"){
            finish()
            return
        }

        giftDialog?.dismiss()
        advanceDialog?.dismiss()

        if (vartime >= noDaimand_Time && userType == "0") {
            //　自己（用户）发送的礼物共计金额
                var totolLissions = 0
                // Sum of gifts and instructions sent during the call: gifts worth 30 and
                // instructions worth 20 give 50 in the coutainsgift text.
                if (isSendGift)  totolLissions=0+sendGiftTotolCount

                if (isSendAdvance)  totolLissions=totolLissions+sendAdvanceTotolCount

                val inFormstring = String.format(getString(R.string.coutainsgift, totolLissions))

                var anchorDuctuid: String? = ""
                if (type == "0") anchorDuctuid = targetUuid
                if (type=="1") anchorDuctuid = initiatorUuid
                // 避免重复打开评价页面
                if (QlApplication.currentActivity() !is EvaluatePopActivity) {
                    // The cost passed here uses the start balance with recharges taken out, as
                    // described at startBalcenvce.
                    EvaluatePopActivity.giveAEvaluateToAnchor(
                            EvaluatePopACBean(headImag = headImg, nickname = nickName, timeDuring = videoCallDuaringEntity!!.during.toString(), containsGift = inFormstring, costDiamand =
                            (startBalcenvce - (balance - myminuse)) .toString(), uuid = anchorDuctuid!!, callRecordUuid = callRecordUuid),this@VideoTalkActivity2
                            )
                }
                finish()
            }
        }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Any touch on the activity closes the beauty panel, saving if it was open, and shows
        // videoCall_contol22 instead of videoCall_contol.
        if (tiPanel != null) {
            if (tiPanel?.closePanel()!!) {
                saveBeauty()
            }
        }
        findViewById<ConstraintLayout>(R.id.videoCall_contol).visibility = View.INVISIBLE
        findViewById<ConstraintLayout>(R.id.videoCall_contol22).visibility = View.VISIBLE
        return super.onTouchEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GiftDialog.REQUESTCODE) {
            val addCount = data?.getIntExtra("text", 0) ?: 0
            balance += addCount
            myminuse += addCount
            // coastCountInt must be non-null, or this throws. A missing result or "text" extra adds
            // 0. With balance 120 and coastCountInt 10, callTimelong is 120 * 60 / 10 = 720.
            if (coastCountInt!! > 0) {
                callTimelong = balance * 60 / coastCountInt?.toLong()!!
            }
        }
        // A result from the evaluation page closes the call screen too.
        if (requestCode == EvaluatePopActivity.finsiLst) {
            finish()
        }
    }

    override fun onDestroy() {
        // Teardown order: the headset receiver is removed, a last end-billing request is tried,
        // which returns at once after logoutRoom, then the channel is left and the engine
        // destroyed, RTM logged out and the timer disposed; errors from the billing call are
        // swallowed.
        super.onDestroy()
        applicationContext.unregisterReceiver(headsetPlugReceiver)
        try {
            setEndBillingData()
        } catch (e: Exception) {
        }
        leaveChannel()
        mChatManager!!.doLogout()
        timeTask?.dispose()
        if (evaluatePop != null) {
            if (evaluatePop!!.isShowing) {
                evaluatePop!!.dismiss()
            }
        }
        BaseActivity.getUserMine(QlApplication.getContext())
        mVideoPreProcessing?.enablePreProcessing(false)
        tiSDKManager?.destroy()
        if (videoTalkActivity === this) {
            videoTalkActivity = null
        }
    }

    override fun getEndBillingDataSucess(string: String, answerCall: FlagBean) {
        // Server answer to an end or cancel request. Code "400" logs out with a fixed text and no
        // entity, so logoutRoom finishes immediately. Other codes go to the peer as a JMessage
        // transparent command and are recorded as a VideoCallDuaringEntity; "8", "3" and "4" then
        // leave the room, while "9" only saves the record.
        if (string == "400") {
            logoutRoom("\u60a8\u88ab\u7981\u7528", null)
            return
        }
        val otherUuid: String
        if (type == "0") {
            otherUuid = targetUuid
        } else {
            otherUuid = initiatorUuid
        }
        // The code appears twice in the command, and the last time value is the milliseconds since
        // crrentTime passed through TimeFormat.
        val command = VideoTransCommand("", "", "", "", initiatorUuid, targetUuid,
                otherUuid, string, string,
                TimeFormat.makeLongsecondtoMinutes(System.currentTimeMillis() - crrentTime), "", "", "")
        val commandJson = Gson().toJson(command)
        var toastText = ""
        JMessageClient.sendSingleTransCommand(otherUuid,
                PackageNameKey.getAppKey((otherPackageName + "").toString()), commandJson,
                object : BasicCallback() {
                    override fun gotResult(responseCode: Int, responseMessage: String?) {
                    }
                })
        val entity = VideoCallDuaringEntity()
        entity.callRecordUuid = callRecordUuid
        // Code "8" is the balance-exhausted end, with a toast only for userType "0"; code "3" adds
        // the ended-by-other toast when a peer command set endendByOther.
        if (string == "8") {
            entity.status = getString(R.string.video_ender_no_money_self)
            entity.during = TimeFormat.makeLongsecondtoMinutes(System.currentTimeMillis() - crrentTime)
            if (userType == "0") {
                toastText = getString(R.string.video_ender_no_money_other)
            }
            entity.save()
            logoutRoom(toastText, entity)
        } else if (string == "3") {
            entity.during = TimeFormat.makeLongsecondtoMinutes(System.currentTimeMillis() - crrentTime)
            entity.status = getString(R.string.video_ender_self)
            if (endendByOther) {
                toastText = getString(R.string.video_ender_by_other)
            }
            entity.save()
            logoutRoom(toastText, entity)
        } else if (string == "4") {
            entity.status = getString(R.string.video_cancel)
            val cancelText = getString(R.string.video_cancel)
            entity.save()
            logoutRoom(cancelText, entity)
        } else if (string == "9") {
            entity.status = getString(R.string.video_timeout)
            val cancelText = getString(R.string.video_cancel)
            entity.save()
        }
    }

    /**
     * 获取推荐用户，有数据时打开推荐页面
     */
    @SuppressLint("CheckResult")
    private fun getTuiJianDatas(activity: Activity,toastStrign:String?,videoCallDuaringEntity: VideoCallDuaringEntity?){
        // Asks for three recommended users. A non-empty list hands over to dialogTuiJianShow; an
        // empty list, a status other than "0" or an error all finish the screen, the empty list
        // after the optional toast.
        RetrofitManager.getService().getAutoRecommenderList(Limit("3"))
                .compose(SchedulerUtil.ioToMain())
                .subscribe(
                        {
                            if (it.status=="0"){
                                val bean = it.result as RecommenderListBean
                                if (bean.userDtos != null && bean.userDtos!!.isNotEmpty()) {
                                    dialogTuiJianShow(QlApplication.currentActivity(),bean.userDtos,toastStrign,videoCallDuaringEntity)
                                    return@subscribe
                                }else{
                                    if (!toastStrign.isNullOrEmpty()) {
                                        QlApplication.currentActivity().showToast(toastStrign)
                                    }
                                }
                            }
                            finish()
                        },{finish()}
                )
    }

    private fun dialogTuiJianShow(activity: Activity, data: List<UserBaseBean>?,toastStrign: String?,videoCallDuaringEntity: VideoCallDuaringEntity?) {
        // Does nothing when the given activity is finishing; otherwise closes this screen and
        // posts the recommended users in a TuijianEvent, and a null list makes the !! throw.
        if (activity.isFinishing) {
            return
        }
        finish()
        EventBus.getDefault().post(TuijianEvent(data!!))
    }

    fun setEndBillingData() {

        // Requests end billing with code "3", one of the codes getEndBillingDataSucess branches
        // on, stamped in yyyy-MM-dd HH:mm:ss.
        if(!isInroom!!)return
        val now = Date()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dateString = sdf.format(now)
            presenter?.getEndBillingData("3", EndBilling(answerUuid=""+targetUuid,callUuid=""+initiatorUuid,endTime =""+dateString,uuid=""+callRecordUuid))
    }

    fun setCancelBillingData() {

        // Same request with code "9", used when the peer cancels, is not online or the timer gives
        // up waiting.
        if(!isInroom!!)return
        val now = Date()
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val dateString = sdf.format(now)
            presenter?.getEndBillingData("9", EndBilling(answerUuid=""+targetUuid,callUuid=""+initiatorUuid,endTime =""+dateString,uuid=""+callRecordUuid))
    }

    fun setCancelBeforeCallData() {

        // Cancels before the call is answered with code "4" and status "6", without an isInroom
        // check; "4" and "9" are the codes setAnserCallResult handles.
        presenter?.getAnswerCallData("4",
                ZegoAnswerCallBean(status ="6",callRecordUuid = callRecordUuid,isMatch="1",
                        callUuid = getUserBaseBean()?.uuid, channelId =videoTransCommand?.roodId))

    }

    fun setTimerOutBeforeCallData() {
        // Timeout before answering: code "9" with status "2", skipped after logoutRoom.
        if(!isInroom!!)return
        presenter?.getAnswerCallData("9",
                ZegoAnswerCallBean(status ="2",callRecordUuid = callRecordUuid,isMatch="1",
                        callUuid = getUserBaseBean()?.uuid, channelId =videoTransCommand?.roodId))

    }

    private fun valueToString(second: Long): String {
        // Formats seconds for tvTime: 3725 gives 01:02:05, and 125 gives 02:05 because the hour
        // part is dropped when it is zero.
        val hour = second / 3600
        val minute = second % 3600 / 60
        val seconds = second % 60
        return if (0L != hour)
            String.format("%02d:%02d:%02d", hour, minute, seconds)
        else
            String.format("%02d:%02d", minute, seconds)
    }
    //结束计费
    fun setTimeOutlBillingData() {
        // Same as setCancelBillingData, with the EndBilling fields given by position.
        if (isInroom) {
            val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
            presenter?.getEndBillingData("9",
                    EndBilling(targetUuid + "",
                            initiatorUuid + "",
                            timestamp + "",
                            callRecordUuid + ""))
        }
    }
    fun onEventMainThread(event: MyCallEndEvent) {
        // Only status "3" ends billing; other statuses are ignored.
        if (event.stautus == "3") {
            setEndBillingData()
        }
    }

    override fun setAchorSettingsSucess(achorSetting: AchorSetting) {
        // Sets the per-minute price from the peer's videoCost for userType "0", times contVIPCost
        // for VIP accounts: 15 * 0.9 = 13.5, truncated to 13. The own profile is then requested so
        // setUserInfoData can derive callTimelong with this price.
        coastCount = achorSetting.videoCost.toString()
        if (userType == "0") {
            if (isVip == "0") {
                coastCountInt = coastCount?.toInt()
            } else {

                coastCountInt = (coastCount?.toInt()      ?.times(contVIPCost))?.toInt()

            }

        }
        presenter?.requestUserInfoData(GetPersonInfo())

    }

    override fun setAllGiftListDataSucess(allGiftListBean: GetAllGiftListBean) {
        // Keeps the list the gift dialog needs and loads each entry with Glide into
        // gif_iamge_view; an empty list skips the loop, and a null list makes the !! throw.
        giftList = allGiftListBean.giftList
        var i = 0
        while (i <= (giftList?.size!!-1)) {
            GlideApp.with(QlApplication.context)
                    .load(giftList!!.get(i))
                    .into(gif_iamge_view!!)
            i++
        }

    }
    override fun setSendGiftDataSucess(flagBean: FlagBean) {
        // Runs when the server confirms the gift in selectGift: it is counted for the evaluation
        // page, sent to the peer, animated, and charged to balance and callTimelong; a false flag
        // changes nothing.
        if (flagBean.flag!!){
            isSendGift=true
            sendGiftTotolCount+=selectGift?.giftCost!!
            var map = MyWeekHashMap()
            map.clear()
            // The keys match what getMessage reads on the receiving side: type, giftName,
            // giftIcon, giftCost, uuid and currentTime, plus userUuidReceive.
            map.put("type", "Gift")
            val receive = if (type=="0") {
                targetUuid
            }else{
                initiatorUuid
            }
            map.put("userUuidReceive",receive)
            map.put("uuid", selectGift?.uuid)
            map.put("giftName", selectGift?.giftName)
            map.put("giftIcon", selectGift?.giftIcon)
            map.put("giftCost", selectGift?.giftCost.toString())
            map.put("currentTime", System.currentTimeMillis().toString())
            // The same gift goes out three ways: a JMessage custom message that asks for a read
            // receipt, a local EventBus post, and sendMessage through sendGiftMessage.
            var message: Message? = JMessageClient.createSingleCustomMessage(receive, null, map as (MutableMap<String, String>)?)
            var options = MessageSendingOptions()
            message?.setUnreceiptCnt(1)
            options.setNeedReadReceipt(true)
            JMessageClient.sendMessage(message, options)
            EventBus.getDefault().post(message)
            sendGiftMessage(receive,map)

            val model = GiftModel()
            var sendUserPic =""
            if (targetInfo.getExtra("headImg")!=null){
                sendUserPic=targetInfo.getExtra("headImg")
            }
            model.setGiftId(selectGift?.uuid)
                    .setGiftName(selectGift?.giftName)
                    .setGiftCount(1)
                    .setGiftPic(selectGift?.giftIcon)
                    .setSendUserId(targetInfo.getUserName().toString())
                    .setSendUserName(targetInfo.getNickname())
                    .setSendUserPic(sendUserPic)
                    .setSendGiftTime(System.currentTimeMillis())
                    .setCurrentStart(false)
            // Icons ending in .gif play through loadgift in gif_iamge_view; others go into the
            // giftControl queue.
            if (selectGift?.giftIcon?.endsWith(".gif")!!){
                val  gifPhoto = this@VideoTalkActivity2
                loadgift(gifPhoto,selectGift?.giftIcon!!,gif_iamge_view)

            }else{
                giftControl.loadGift(model)
            }
            balance -=selectGift?.giftCost!!
            giftDialog?.setBalance(balance.toInt())
             advanceDialog?.setBalance(balance.toInt())
            if (coastCountInt!! > 0) {
                // Cost 30 at price 10 removes 30 * 60 / 10 = 180 seconds.
                callTimelong-=(selectGift?.giftCost!!.toLong()*60)/coastCountInt!!.toLong()
            }
            // Remaining call time compared with two minutes; the result is not used
            val timeLevel = callTimelong.compareTo(120L)




        }

    }

    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean) {
        // Tells the peer profile from the own one by uuid. For the peer, an online value other
        // than "2" cancels billing, otherwise a VIP badge may be shown. For the own profile the
        // balance is stored, and price and remaining seconds are derived again: balance 300 at
        // price 10 gives 300 * 60 / 10 = 1800 seconds.
        if (getPersonInfoBean.userBase.uuid!=(getUserBaseBean()?.uuid)){
            if (getPersonInfoBean.userBase.onLine!="2"){
                setCancelBillingData()
            }else{
                if (getPersonInfoBean.userBase.isVip=="1"){
                    findViewById<ImageView>(R.id.sign_vip).setImageResource(R.mipmap.icon_sign_vip)
                }

            }
        } else{
            SpUtil.put(this@VideoTalkActivity2, "balance", getPersonInfoBean.userBase.balance)
            putUser(getPersonInfoBean.userBase, this@VideoTalkActivity2)
            balance= (getPersonInfoBean.userBase.balance!!).toLong()
            giftDialog?.setBalance(balance.toInt())

            if (userType == "0") {
                if (isVip == "0") {
                    coastCountInt = coastCount?.toInt()
                } else {
                    coastCountInt = (coastCount?.toInt()            ?.times(contVIPCost!!))?.toInt()
                }

                if (coastCountInt!! > 0) {
                    callTimelong = (balance*60) / coastCountInt!!.toLong()
                    callTime = callTimelong.toString()
                    // linkTime restarts from zero whenever callTimelong is recomputed here.
                    linkTime=0
                }
            }


        }
    }

    private fun sendGiftMessage(receive: String, hashMap: MyWeekHashMap) {
          // Copies the string map into a map of Any so giftCost is written as a JSON number, which
          // the receiver reads with optInt; a non-numeric cost makes toInt throw.
          var sendMessagrMap=MyWeekHashMapAny()
          for (entry in hashMap.entries) {
              sendMessagrMap.put(entry.key, entry.value)
          }
          var giftCost=hashMap.get("giftCost")
          sendMessagrMap.put("giftCost",giftCost?.toInt())
          var messageString=Gson().toJson(sendMessagrMap)
          LogUtils.debug("giftCost", messageString)
        sendMessage(messageString)

      }

    fun onEventMainThread(event: CommandNotificationEvent) {
        // Reacts to peer call-state commands by type: "4" cancels billing, "9" reports a timeout,
        // "3", "8", "2" and "7" end billing and set endendByOther, and "1" marks the call answered
        // through sccanUser. Records are saved for "9", "3", "8", "2" and "7".
        var videoTransCommand= Gson().fromJson(event.msg, VideoTransCommand::class.java);
        var videoCallDuaringEntity=VideoCallDuaringEntity()
        videoCallDuaringEntity.callRecordUuid=callRecordUuid
//        4:已取消 2:被拒绝 3,自己或被挂断,结束计费 7,余额不足拒绝通话 9:自己能接听站时对方挂断 1:对方接听,开始计费
        if (videoTransCommand.type == "4") {
            setCancelBillingData()
            endendByOther=true;
        }else if(videoTransCommand.type=="9"){
            showToast(resources.getString(R.string.video_time_out_self))
            videoCallDuaringEntity.status=getString(R.string.video_time_out_self)
            setTimerOutBeforeCallData()
            videoCallDuaringEntity.save();
        }
       else   if(videoTransCommand.type=="3"){
            setEndBillingData()
            videoCallDuaringEntity.during= TimeFormat.makeLongsecondtoMinutes(System.currentTimeMillis()-crrentTime)
            videoCallDuaringEntity.status=getString(R.string.video_ender_self)
            endendByOther=true
            videoCallDuaringEntity.save();
        }
       else  if(videoTransCommand.type?.equals("8")!!){
            videoCallDuaringEntity.during= TimeFormat.makeLongsecondtoMinutes(System.currentTimeMillis()-crrentTime)
            setEndBillingData()
            endendByOther=true
            videoCallDuaringEntity.save();
        }
        if(videoTransCommand.type=="1"){
            videoCallDuaringEntity.status="视频通话"
            sccanUser()
        }

        if(videoTransCommand.type=="2"){
            showToast(resources.getString(R.string.video_refuse))
            videoCallDuaringEntity.status=getString(R.string.video_refuse)
            setEndBillingData()
            endendByOther=true
            videoCallDuaringEntity.save();
        }
        if(videoTransCommand.type=="7"){
            // Toast and status depend on the account type of the signed-in user, "1" or "0".
            if(getUserBaseBean()?.type=="1"){
                showToast("对方尝试向您发起通话邀请，但由于对方钻石余额不足，无法正常发起")
                videoCallDuaringEntity.status=getString(R.string.video_refuse3)
            }
            if(getUserBaseBean()?.type=="0"){
                showToast(resources.getString(R.string.video_refuse3))
                videoCallDuaringEntity.status=getString(R.string.video_refuse3_self)
            }
            setEndBillingData()
            endendByOther=true
            videoCallDuaringEntity.save();
        }
    }




    private fun sccanUser() {
        // Marks the call as answered: hides the waiting text and progress, enables mask, true-word
        // and gift controls, restarts crrentTime and starts the one-second timer kept in timeTask,
        // which logoutRoom and onDestroy dispose.
        inTalk = true
        findViewById<TextView>(R.id.textView5).visibility = View.GONE
        radio_mask?.isEnabled=true;
        radio_mask?.visibility=View.VISIBLE;
        view?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
        showtrue_Word?.isEnabled=true
        showGift2?.isEnabled=true;
        crrentTime = System.currentTimeMillis()
        timeTask = Flowable.interval(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { aLong ->
                    if (aLong > 20&&!userIsOtherIng) {
                        // Past tick 20 without userIsOtherIng, billing is cancelled on each tick
                        // until logoutRoom clears isInroom.
                        setCancelBillingData()
                    }else{
                    findViewById<TextView>(R.id.tvTime).text = valueToString(aLong)

                    linkTime++;
                    vartime++;
                    if(aLong>0&&(aLong%jianhuangTime)==0L){
                    }
                    // Only userType "0" pays: with price 10 and balance 100, tick 5 charges the
                    // first minute (90) and ticks 60, 120 and so on charge each next one (80, 70).
                    if (userType == "0") {
                        callTimelong--;
                        if(aLong==noDaimand_Time.toLong()) {
                            balance=balance-(coastCountInt ?: 0)
                            giftDialog?.setBalance(balance.toInt())
                            advanceDialog?.setBalance(balance.toInt())
                        }
                        if(aLong>0&&aLong%60==0L ) {
                            balance=balance-(coastCountInt ?: 0)
                            giftDialog?.setBalance(balance.toInt())
                            advanceDialog?.setBalance(balance.toInt())
                        }
                        // Exactly 60 seconds left opens the recharge reminder; gift and
                        // instruction deductions can jump past this value.
                        if(callTimelong==60L){
                            dialogdimandShow()
                        }
                        // After the grace period vartime stays pinned, and no time left sends end
                        // billing with code "3" on every tick until the timer is disposed.
                        if(vartime>=noDaimand_Time){
                            vartime=noDaimand_Time+1
                            if(callTimelong<=0){
                                showToast("剩余时间不足,将挂断电话")
                                val dateformat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                val noww= dateformat.format(Date());
                                presenter?.getEndBillingData("3",EndBilling(targetUuid,initiatorUuid,noww,callRecordUuid));
                            }
                        }
                    }
                    }
                }

    }


    fun registerHeadsetPlugReceiver() {
        // Routes audio to the speaker when no wired headset is plugged in and to normal mode
        // without speaker when one is, then listens for wired plug and Bluetooth headset changes
        // on the application context, where onDestroy unregisters it.
        val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val mAudioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        if (audioManager.isWiredHeadsetOn == true) {
            mAudioManager.isSpeakerphoneOn = false
            mAudioManager.mode=AudioManager.MODE_NORMAL
        }
        if (!audioManager.isWiredHeadsetOn) { //耳机无效的时候设置成扬声器模式，听筒时不设置
            mAudioManager.isSpeakerphoneOn = true
        }
        headsetPlugReceiver = HeadsetPlugReceiver()
        val filter = IntentFilter()
        filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
        filter.addAction(Intent.ACTION_HEADSET_PLUG)
        applicationContext.registerReceiver(headsetPlugReceiver, filter)
    }


    internal fun getMessage(content: String, peerId: String) {
        // Routes a peer RTM text by the first marker it contains, in this order: isMaskModel:,
        // trueword, instruction, jianHuangReview, otherwise a gift JSON; text matching none of
        // these that is not JSON makes JSONObject throw.
        if(content.contains("isMaskModel:")){
            // The userType "0" side ignores mask messages.
            if(userType=="0"){
                return;
            }
            if(content.split(":")[1].toString().startsWith("1")){
                isMaksMode="1"
                openMianJu()
            }
            if(content.split(":")[1].toString().startsWith("0")){
                isMaksMode="0"
                closeMianJu()
            }
        }
        else if(content.contains("trueword")){
            videoTalkAdvanceAdapter?.addData(GreatAdventure("0", content.split(":")[1].toString(), "", 0))
            myRlview?.scrollToPosition(videoTalkAdvanceAdapter?.data?.size!! - 1)
        } else if(content.contains("instruction")){
            // Newlines are removed and a leading instruction label is cut at the first brace:
            // instruction{"uuid":"a"} becomes {"uuid":"a"}.
            var newContent=content.replace("\n","")
            if(newContent.startsWith("instruction")){
                newContent="{"+newContent.split("{")[1]
            }

            var greatAdventure: GreatAdventure ?= Gson().fromJson<GreatAdventure>(newContent.toString(),GreatAdventure::class.java);
            videoTalkAdvanceAdapter?.addData(greatAdventure)
            myRlview?.scrollToPosition(videoTalkAdvanceAdapter?.data?.size!! - 1)
            var giftModelVlove=GiftModel()
            var advencetitle= "<font color='#FFFFE581' size='17'>" + getString(R.string.truewords_lovely1) + "</font>" + "" + "<font color='#FFFFFF' size='15'>" + greatAdventure?.instruction+"</font>" + "<font color='#FFFFE581' size='17'>" + getString(R.string.truewords_lovely_oder) + "</font>"

            giftModelVlove.setGiftId(greatAdventure?.uuid)
                    .setGiftName(advencetitle)
                    .setGiftCount(1)
                    .setGiftPic(greatAdventure?.instructionIcon)
                    .setSendUserId(targetInfo.getUserID().toString())
                    .setSendUserName(targetInfo.nickname)
                    .setSendUserPic(headImg)
                    .setSendGiftTime(System.currentTimeMillis())
                    .setCurrentStart(false)
                    .setGiftType("1")
            advancegiftControl.loadGift(giftModelVlove)
        } else if(content.contains("jianHuangReview")){
            var intent = Intent(this, JianhuangDialoAcitivity::class.java);
            startActivity(intent)
        }else {
            // Gift message: missing fields fall back to empty text, cost 0, uuid "0" and the
            // current time, and .gif icons play through loadgift with errors ignored.
            val ob = JSONObject(content)
            val type = ob.optString("type", "")
            val giftName = ob.optString("giftName", "")
            val giftIcon = ob.optString("giftIcon", "")
            val giftCost = ob.optInt("giftCost", 0)
            val uuid = ob.optString("uuid", "0")
            val currenttime = ob.optString("currentTime", System.currentTimeMillis().toString())
            val giftModelVlove = GiftModel()
            giftModelVlove.setJumpCombo(0)
            giftModelVlove.setGiftId(uuid)
                    .setGiftName(giftName)
                    .setGiftCount(1)
                    .setGiftPic(giftIcon)
                    .setSendUserId(peerId)
                    .setSendUserName(nickName)
                    .setSendUserPic(targetInfo.getExtra("headImg"))
                    .setSendGiftTime(currenttime.toLong())
                    .setCurrentStart(false)
            if (giftIcon?.endsWith(".gif") == true) {
                try {
                    loadgift(this, giftIcon, gif_iamge_view)
                } catch (e: Exception) {
                }

            } else {
                giftControl.loadGift(giftModelVlove)
            }
        }



    }

    override fun onClick(v: View?) {

    }

    private fun openMianJu() {

        // Shows a mask overlay for a peer mask message; the container tag tells whether the views
        // are swapped, so duifang_msksLayout is used while the local container shows the own uid
        // and my_msksLayout otherwise.
        val parseInt = userNumber!!.toInt()
        val tag = findViewById<FrameLayout>(R.id.local_video_view_container).tag as Int
        if (parseInt == tag) {
            this.findViewById<RelativeLayout>(R.id.duifang_msksLayout).visibility = View.VISIBLE
        } else {
            this.findViewById<RelativeLayout>(R.id.my_msksLayout).visibility = View.VISIBLE
        }
        findViewById<FrameLayout>(R.id.local_video_view_container).isEnabled = false
    }

    private fun openMianJu2() {

        // Same choice for the userType "1" checkbox, using the second set of overlays.
        val parseInt = userNumber!!.toInt()
        val tag = findViewById<FrameLayout>(R.id.local_video_view_container).tag as Int
        if (parseInt == tag) {
            this.findViewById<RelativeLayout>(R.id.duifang_msksLayout2).visibility = View.VISIBLE
        } else {
            this.findViewById<RelativeLayout>(R.id.my_msksLayout2).visibility = View.VISIBLE
        }
        findViewById<FrameLayout>(R.id.local_video_view_container).isEnabled = false
    }

    private fun closeMianJu() {

        // Hides the overlay chosen as in openMianJu and enables the local container again unless
        // isMaksModeOther is "1".
        val parseInt = userNumber!!.toInt()
        val tag = findViewById<FrameLayout>(R.id.local_video_view_container).tag as Int
        if (parseInt == tag) {
            this.findViewById<RelativeLayout>(R.id.duifang_msksLayout).visibility = View.GONE
        } else {
            this.findViewById<RelativeLayout>(R.id.my_msksLayout).visibility = View.GONE
        }
        this.findViewById<FrameLayout>(R.id.local_video_view_container).isEnabled = !isMaksModeOther.equals("1")

    }
    private fun closeMianJu2() {

        // Hides the overlay from the second set and enables the local container again whatever the
        // mask state.
        val parseInt = userNumber!!.toInt()
        val tag = findViewById<FrameLayout>(R.id.local_video_view_container).tag as Int
        if (parseInt == tag) {
            this.findViewById<RelativeLayout>(R.id.duifang_msksLayout2).visibility = View.GONE
        } else {
            this.findViewById<RelativeLayout>(R.id.my_msksLayout2).visibility = View.GONE
        }
        this.findViewById<FrameLayout>(R.id.local_video_view_container).isEnabled =true

    }
    private fun localCloseMianJu() {

        // Own-mask counterpart with the opposite choice: my_msksLayout while the local container
        // shows the own uid.
        val parseInt = userNumber!!.toInt()
        val tag = findViewById<FrameLayout>(R.id.local_video_view_container).tag as Int
        if (parseInt == tag) {
            this.findViewById<RelativeLayout>(R.id.my_msksLayout).visibility = View.GONE
        } else {
            this.findViewById<RelativeLayout>(R.id.duifang_msksLayout).visibility = View.GONE
        }
        this.findViewById<FrameLayout>(R.id.local_video_view_container).isEnabled = !isMaksModeOther.equals("1")
    }

    private fun localOpenMianJu() {

        // Shows the own mask overlay, chosen as in localCloseMianJu; the container's enabled state
        // is left as it is.
        val parseInt = userNumber!!.toInt()
        val tag = findViewById<FrameLayout>(R.id.local_video_view_container).tag as Int
        if (parseInt == tag) {
            this.findViewById<RelativeLayout>(R.id.my_msksLayout).visibility = View.VISIBLE
        } else {
            this.findViewById<RelativeLayout>(R.id.duifang_msksLayout).visibility = View.VISIBLE
        }
    }

    private fun dialogdimandShow() {
        // Recharge reminder: the yes button opens Diamond2Activity with the current balance and
        // sets isLeaveFromChareg, and the no button runs an empty listener.
        diamandDdialog = RemindDiamandDialog(this)
        diamandDdialog?.setNoOnclickListener(RemindDiamandDialog.onNoOnclickListener { })
        diamandDdialog?.setYesOnclickListener(object : RemindDiamandDialog.onYesOnclickListener {
            override fun onYesClick() {

                val bundle = Bundle()
                bundle.putInt("count", balance.toInt())
                com.melrimex.chat.melrimex.base.BaseActivity.startActivity(this@VideoTalkActivity2, bundle, Diamond2Activity::class.java)
                setLeaveFromChareg(true)
                println("升级")
            }
        })
        diamandDdialog?.show()
    }

    fun exchangeOthersViewToFullScreen() {

    }

    private fun exchangeViewToFullScreen(position: Int) {

    }

    protected fun initPhoneCallingListener() {

    }

    override fun layoutId(): Int {
        return R.layout.activity_video_talk2
    }

    override fun doRequest() {

    }

    inner class MyResultCallback : ResultCallback<Any> {

        /**
         * Logs RTM login results; a null errorInfo on failure makes the !! throw.
         */
        override fun onSuccess(responseInfo: Any?) {
            Log.i(VideoTalkActivity2.TAG, "login success")
        }

        override fun onFailure(errorInfo: ErrorInfo?) {
            Log.i(VideoTalkActivity2.TAG, "login failed: " + errorInfo!!.errorCode)
        }
    }

    inner class ButtonClickListener : View.OnClickListener {
        val activity: VideoTalkActivity2 get() = this@VideoTalkActivity2

        /**
         * Dispatches taps by view id for the controls wired in initCtrls and for tiPanel, which
         * registers this same listener.
         */
        override fun onClick(v: View) {
            when (v.id) {
                com.melrimex.chat.melrimex.R.id.vt_btn_close -> {
                    // Closing ends billing during a call and cancels the pending call before it is
                    // answered; the literal id below does the same.
                    if (inTalk) {
                        setEndBillingData()
                    } else {
                        setCancelBeforeCallData()
                    }


                }

                2131297984 -> {
                    if (inTalk) {
                        setEndBillingData()
                    } else {
                        setCancelBeforeCallData()
                    }
                }

                com.melrimex.chat.melrimex.R.id.btnMute, com.melrimex.chat.melrimex.R.id.vt_btn_mute -> {
                    // Each toggle flips the view's selected state and passes it as the mute flag:
                    // the mic button mutes local audio, the speaker button mutes all remote audio,
                    // the video button stops local video.
                    v.isSelected = !v.isSelected
                    mRtcEngine!!.muteLocalAudioStream(v.isSelected)
                    AppLogger.getInstance().writeLog("%s mic", if (!v.isSelected) "Enable" else "Disable")

                }

                com.melrimex.chat.melrimex.R.id.btnSpeaker, com.melrimex.chat.melrimex.R.id.vt_btn_speaker -> {
                    v.isSelected = !v.isSelected
                    mRtcEngine!!.muteAllRemoteAudioStreams(v.isSelected)
                    AppLogger.getInstance().writeLog("%s speaker", if (!v.isSelected) "Enable" else "Disable")

                }

                com.melrimex.chat.melrimex.R.id.btnVideo, com.melrimex.chat.melrimex.R.id.vt_btn_video -> {
                    v.isSelected = !v.isSelected
                    mRtcEngine!!.muteLocalVideoStream(v.isSelected)

                }


                com.melrimex.chat.melrimex.R.id.btnSwitchCamera, com.melrimex.chat.melrimex.R.id.vt_btn_switch_camera ->
                    mRtcEngine!!.switchCamera()


                // Swaps the local and remote video views
                com.melrimex.chat.melrimex.R.id.vt_btn_change -> if (change) {
                    // change true means the own stream is in the local container; the first tap
                    // moves the remote uid there and the own uid to the remote container, the next
                    // tap reverses it.
                    setupLocalVideo(findViewById<FrameLayout>(com.melrimex.chat.melrimex.R.id.remote_video_view_container).getTag() as Int)
                    setupRemoteVideo(userNumber!!.toInt())


                    change = false
                } else if (!change) {
                    setupRemoteVideo((findViewById<FrameLayout>(com.melrimex.chat.melrimex.R.id.local_video_view_container).getTag() as Int))
                    setupLocalVideo(userNumber!!.toInt())
                    change = true
                }

                com.melrimex.chat.melrimex.R.id.tv_Beauty -> {
                    // Opens the beauty panel: AGRender is initialised with the manager,
                    // pre-processing is enabled, the saved parameters for curentUuid are loaded or
                    // every parameter set to DVALUE with beauty and face trim on, then the panel
                    // is initialised and shown; errors are logged.
                    tiPanel = view?.findViewById(com.melrimex.chat.melrimex.R.id.tiPanel)
                    tiPanel?.setOnClickListener(this)

                    AGRender.init(tiSDKManager)
                    if (mVideoPreProcessing == null) {
                        mVideoPreProcessing = VideoPreProcessing()
                    }
                    if (mVideoPreProcessing != null) {


                        mVideoPreProcessing?.enablePreProcessing(true)
                    }

                    try {
                        val list: List<BeautyParameterEntity> = DataSupport
                                .where("current_userid=?", curentUuid).find(BeautyParameterEntity::class.java)


                        if (!list.isEmpty() && list[0] != null) {
                            val beautyParameterEntity = list[0]
                            tiSDKManager?.setBeautyEnable(beautyParameterEntity.getBeautyEnable())
                            tiSDKManager?.setFaceTrimEnable(beautyParameterEntity.getFaceTrimEnable())
                            tiSDKManager?.skinWhitening = beautyParameterEntity.getSkinWhitening()
                            tiSDKManager?.skinSaturation = beautyParameterEntity.getSkinSaturation()
                            tiSDKManager?.setSkinBlemishRemoval(beautyParameterEntity.getSkinBlemishRemoval())
                            tiSDKManager?.skinTenderness = beautyParameterEntity.getSkinTenderness()
                            tiSDKManager?.skinBrightness = beautyParameterEntity.getSkinBrightness()
                            tiSDKManager?.setEyeMagnifying(beautyParameterEntity.getEyeMagnifying())
                            tiSDKManager?.setChinSlimming(beautyParameterEntity.getChinSlimming())
                            tiSDKManager?.setForeheadTransforming(beautyParameterEntity.getForeheadTransforming())
                            tiSDKManager?.setMouthTransforming(beautyParameterEntity.getMouthTransforming())
                            tiSDKManager?.setJawTransforming(beautyParameterEntity.getJawTransforming())
                            tiSDKManager?.setTeethWhitening(beautyParameterEntity.getTeethWhitening())
                            tiSDKManager?.setNoseMinifying(beautyParameterEntity.getNoseMinifying())
                        } else {
                            tiSDKManager?.setBeautyEnable(true)
                            tiSDKManager?.setFaceTrimEnable(true)
                            tiSDKManager?.skinWhitening = DVALUE
                            tiSDKManager?.skinSaturation = DVALUE
                            tiSDKManager?.setSkinBlemishRemoval(DVALUE)
                            tiSDKManager?.skinTenderness = DVALUE
                            tiSDKManager?.skinBrightness = DVALUE
                            tiSDKManager?.setEyeMagnifying(DVALUE)
                            tiSDKManager?.setChinSlimming(DVALUE)
                            tiSDKManager?.setForeheadTransforming(DVALUE)
                            tiSDKManager?.setMouthTransforming(DVALUE)
                            tiSDKManager?.setJawTransforming(DVALUE)
                            tiSDKManager?.setTeethWhitening(DVALUE)
                            tiSDKManager?.setNoseMinifying(DVALUE)
                            LogUtils.error(VideoTalkActivity2.TAG, "得到美颜数据为空")
                        }

                        tiPanel?.init(tiSDKManager!!)
                        tiPanel?.showPanel()

                        LogUtils.debug(VideoTalkActivity2.TAG, "currentUuid = $curentUuid +++ tiSDKManager = $tiSDKManager ++++ list = $list")
                    } catch (e: Exception) {
                        LogUtils.error(VideoTalkActivity2.TAG, "获取数据异常  $e")
                    }
                }

                com.melrimex.chat.melrimex.R.id.iamge_fail -> {
                    view?.findViewById<View>(com.melrimex.chat.melrimex.R.id.tiLayout)?.visibility = View.VISIBLE
                    view?.findViewById<View>(com.melrimex.chat.melrimex.R.id.videolayout)?.visibility = View.INVISIBLE

                    // Both result buttons show tiLayout, hide videolayout and save the beauty
                    // settings if the panel was open.
                    tiPanel?.closePanel()?.let {
                        if (it) {
                            saveBeauty()
                        }
                    }
                }


                com.melrimex.chat.melrimex.R.id.tiPanel -> {
                    tiPanel?.closePanel()!!.let {
                        if (it) {
                            saveBeauty()
                        }
                    }
                    findViewById<ConstraintLayout>(com.melrimex.chat.melrimex.R.id.videoCall_contol).visibility = View.INVISIBLE
                    findViewById<ConstraintLayout>(com.melrimex.chat.melrimex.R.id.videoCall_contol22).visibility = View.VISIBLE
                }
                com.melrimex.chat.melrimex.R.id.iamge_success -> {
                    view?.findViewById<View>(com.melrimex.chat.melrimex.R.id.tiLayout)?.visibility = View.VISIBLE
                    view?.findViewById<View>(com.melrimex.chat.melrimex.R.id.videolayout)?.visibility = View.INVISIBLE

                    tiPanel?.closePanel()?.let {
                        if(it) {
                            saveBeauty()
                        }
                    }
                }
                2131297519 -> {
                    // Opposite of the result buttons: tiLayout hidden and videolayout shown.
                    view?.findViewById<View>(com.melrimex.chat.melrimex.R.id.tiLayout)?.visibility = View.INVISIBLE
                    view?.findViewById<View>(com.melrimex.chat.melrimex.R.id.videolayout)?.visibility = View.VISIBLE
                }
                com.melrimex.chat.melrimex.R.id.ivSend, com.melrimex.chat.melrimex.R.id.showBig_Gift2 -> {
                    // A missing gift list blocks the dialog, an open dialog only gets its balance
                    // refreshed, and otherwise a new GiftDialog is built with the current balance
                    // and setVisibale chosen by userType.
                    if (giftList == null || giftList!!.isEmpty()) {
                        showToast(this@VideoTalkActivity2, "获取礼物列表出错")
                        return
                    }
                    if (giftDialog?.isShowing == true && giftDialog != null) {
                        giftDialog?.show()
                        giftDialog?.setBalance(balance.toInt())
                        return
                    }

                    giftDialog = GiftDialog(this@VideoTalkActivity2, com.melrimex.chat.melrimex.R.style.GiftDialogStyle,
                            this@VideoTalkActivity2.balance.toInt(), giftList!!)
                    giftDialog!!.setOnSelectListener(GiftSelectListener(this))
                    giftDialog!!.show()
                    giftDialog!!.setBalance(balance.toInt())
                    if (userType == "0") {
                        giftDialog!!.setVisibale(true)
                    }
                    if (userType == "1") {
                        giftDialog!!.setVisibale(false)
                    }
                }
                com.melrimex.chat.melrimex.R.id.showtrue_Word -> {
                    // The true-words popup is created once and reused; userType "0" also sees how
                    // many requests remain.
                    if (trueWordsPop == null) {
                        trueWordsPop = TrueWordsPop(this@VideoTalkActivity2, true)
                    }
                    showtrue_Word?.let {
                        trueWordsPop!!.showPopupWindow(it)
                    }
                    trueWordsPop!!.setUserOrAnchor(userType)
                    if (canAdvance > 0 && userType == "0") {
                        trueWordsPop?.setCanAdvacenAfter(canAdvance)
                    }
                    trueWordsPop!!.setOnItemClick(AdvanceItemClickListener(this))
                }

                // Forwards the click to the send button
                2131297522 -> findViewById<ImageView>(com.melrimex.chat.melrimex.R.id.ivSend).performClick()

                com.melrimex.chat.melrimex.R.id.btnLog -> {
                    // Toggles a debug line containing mPublishStreamId in textLog.
                    if (findViewById<TextView>(com.melrimex.chat.melrimex.R.id.textLog).getText().toString().length > 1) {
                        findViewById<TextView>(com.melrimex.chat.melrimex.R.id.textLog).setText("")
                    } else {
                        findViewById<TextView>(com.melrimex.chat.melrimex.R.id.textLog).setText("publish:" + mPublishStreamId + "   " + "pullme:")

                    }
                }
            }
        }
    }

    inner class MyRtmClientListener : RtmClientListener {
        val activity: VideoTalkActivity2 get() = this@VideoTalkActivity2

        /**
         * Hands each RTM callback to runOnUiThread through a runnable that carries this listener;
         * token expiry has no handling.
         */
        override fun onConnectionStateChanged(state: Int, reason: Int) {
            runOnUiThread(ConnectionStateRunnable(this, state))
        }

        override fun onMessageReceived(message: RtmMessage, peerId: String) {
            runOnUiThread(MessageReceivedRunnable(this, message, peerId))
        }

        override fun onTokenExpired() {

        }
    }

    fun setLeaveFromChareg(isLeaveFromChareg: Boolean) {
        // Set by the recharge reminder before leaving for Diamond2Activity, cleared again in
        // onStart and onResume.
        this.isLeaveFromChareg = isLeaveFromChareg
    }


    companion object {
        /**
         * contVIPCost 0.9 is the factor for VIP prices and can be changed only inside the class;
         * the static setEndBillingData does nothing without a live activity and swallows any
         * exception.
         */
        val TAG = VideoTalkActivity2::class.simpleName
        var videoTalkActivity: VideoTalkActivity2? = null
        var contVIPCost = 0.9
            private set

        fun setEndBillingData() {
            try {
                videoTalkActivity?.setEndBillingData()
            } catch (e: Exception) {
            }

        }


    }

}
