/*
 * Runs a one-to-one chat screen on the JMessage SDK. It loads the stored conversation, sends text,
 * voice, image and gift messages, receives messages and typing commands through event-bus
 * handlers, and charges diamonds for what the user sends. Presenter requests answer through the
 * VideoCallContract.View callbacks, which fill the peer profile, per-message cost and gift list
 * that the click handlers check. The stored counter "uncount_message" ties the charging together:
 * each charged send raises it, a charge goes out when it reaches costWhen10 or when the user
 * leaves, and a successful charge lowers it. initView reads the adapter that initData builds, so
 * initData must run first.
 */
package com.melrimex.chat.melrimex.ui.message

import android.Manifest
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.CustomContent
import cn.jpush.im.android.api.content.ImageContent
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.content.VoiceContent
import cn.jpush.im.android.api.enums.ContentType
import cn.jpush.im.android.api.enums.ConversationType
import cn.jpush.im.android.api.event.CommandNotificationEvent
import cn.jpush.im.android.api.event.MessageReceiptStatusChangeEvent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.android.eventbus.EventBus
import cn.jpush.im.api.BasicCallback
import cn.qqtheme.framework.util.LogUtils
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.StartAVideoCall2Activity
import com.melrimex.chat.melrimex.audio.AudioRecordManager
import com.melrimex.chat.melrimex.audio.IAudioRecordListener
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.dialog.ChatReDiamandDialag
import com.melrimex.chat.melrimex.dialog.ForbiddenDialag
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dialog.NoWeixinOrQqDialag
import com.melrimex.chat.melrimex.dialog.SeeWxQqByVipDialag
import com.melrimex.chat.melrimex.dialog.SeeWxQqByZuanShiDialag
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.entity.AddMyMesaageEvent
import com.melrimex.chat.melrimex.entity.Event
import com.melrimex.chat.melrimex.entity.EventType
import com.melrimex.chat.melrimex.entity.MyMessageEvent
import com.melrimex.chat.melrimex.entity.VideoCallEvent
import com.melrimex.chat.melrimex.entity.VideoEvent
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.contract.VideoCallContract
import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.AchorUserNumber
import com.melrimex.chat.melrimex.mvp.model.bean.AnswerCallBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChattextToll
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStreamBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.mvp.model.bean.OnLineDto
import com.melrimex.chat.melrimex.mvp.model.bean.PayQueryWxQQRequstBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryWxQQBean
import com.melrimex.chat.melrimex.mvp.model.bean.RequreTimeSetting
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.ToEvaluation
import com.melrimex.chat.melrimex.mvp.model.bean.ToastSimpleEntity
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.presenter.VideoCallPresenter
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.adapter.ChatAdapter
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.ui.mine.DiamondActivity
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity2
import com.melrimex.chat.melrimex.utils.FileUtils
import com.melrimex.chat.melrimex.utils.GlideEngine
import com.melrimex.chat.melrimex.utils.ItemDecorationUtil
import com.melrimex.chat.melrimex.utils.Preference
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.utils.SystemUtils
import com.melrimex.chat.melrimex.utils.ToastUtils
import com.melrimex.chat.melrimex.utils.UiUtils
import com.rockerhieu.emojicon.EmojiconEditText
import com.rockerhieu.emojicon.EmojiconGridFragment
import com.rockerhieu.emojicon.EmojiconsFragment
import com.rockerhieu.emojicon.emoji.Emojicon
import com.xiaosu.view.text.DataSetAdapter
import com.xiaosu.view.text.VerticalRollingTextView
import com.zhihu.matisse.Matisse
import com.zhihu.matisse.MimeType
import com.zhihu.matisse.internal.entity.CaptureStrategy
import io.reactivex.disposables.Disposable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.util.Date
import kotlinx.android.synthetic.main.activity_chat.*
import org.dync.giftlibrary.GiftControl
import org.dync.giftlibrary.widget.CustormAnim
import org.dync.giftlibrary.widget.GiftModel
import org.json.JSONException
import org.json.JSONObject
import pub.devrel.easypermissions.EasyPermissions
import kotlin.jvm.internal.Ref

/**
 * Acts as the presenter's view, so VideoCallPresenter results arrive through the override
 * callbacks below. It is also the emoji fragment's listener, so picked emoji and backspace go into
 * etContent. The DEPRECATION suppression covers calls such as android.text.ClipboardManager and
 * Resources.getDrawable(int).
 */
@Suppress("DEPRECATION")
class ChatActivity : BaseActivity(), VideoCallContract.View, EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {


    /**
     * Amount deducted from the stored "uncount_message" counter after each successful text charge.
     */
    //第十次发消息扣钻石
    val costWhen10 = 10

    /**
     * Disposed in onDestroy when set.
     */
    var timeTask: Disposable? = null

    /**
     * Milliseconds. keepOnLineSucess replaces this value with the server setting.
     * Five minutes in milliseconds (60 * 1000 * 5 = 300000). A keep-online ping is sent at most
     * once per window.
     */
    private var keepOnlineTime = (5 * 60 * 1000).toLong()  //保持在线消息的发送间隔，默认5分钟

    /**
     * Time of the last keep-online ping, in epoch milliseconds. Starting at -1 makes the first
     * sendSingeMessage see an elapsed time larger than keepOnlineTime, so it pings at once unless
     * keepOnLineSucess has already stamped this.
     */
    private var startTimeLong: Long = -1
    /**
     * Own profile, delivered by the UserBaseBean event handler. onBackPressed and the charge
     * callback in sendSingeMessage read its type with !!, so they expect this to be set by then.
     */
    private var myUserBaseBean: UserBaseBean? = null

    /**
     * Assigned in initData. Any access before then throws, which is why onStart wraps its call in
     * a try.
     */
    lateinit var chatAdapter: ChatAdapter
    /**
     * Together with targetId, identifies the JMessage conversation and filters incoming messages
     * in the MyMessageEvent handler.
     */
    lateinit var targetAppKey: String
    private var title: String? = null

    private var draft: String? = null

    /**
     * Found or created in initData; every outgoing message is also created from it.
     */
    private var singleConversation: Conversation? = null

    /**
     * The peer's profile from setUserInfoData. It supplies textCost, anchorType, stopStatus,
     * packageName, userNumber and type; the send paths check for stopStatus "1" and refuse to
     * send.
     */
    var userBaseBeanPerosn: UserBaseBean? = null

    /**
     * The peer's JMessage user name, read from the "target_id" extra.
     */
    lateinit var targetId: String

    private lateinit var cachedUserType: Any
    private lateinit var chatMode: String

    /**
     * Reads the same "target_id" extra as targetId. It is used as the peer id in server requests
     * and in SpUtil keys.
     */
    private val targetUuid by lazy {
        intent.getStringExtra("target_id")
    }

    /**
     * Extra "position", default 1. Below 1, it hides the head, call, gift and contact buttons and
     * turns off the isShow limit. At 1 or more, per-message charging is enabled. Above 1, the gift
     * reminder in isDouble_2 is enabled. At 2 or more, non-VIP non-anchor users may pick only one
     * album image.
     */
    private val positionSyatic by lazy {
        intent.getIntExtra("position", 1)
    }

    /**
     * Per-call video price from setAchorSettings, passed to StartAVideoCall2Activity.startVideo.
     * It stays 0 until that response arrives.
     */
    var coastCount: Int = 0

    /**
     * Counter for isTen; see that method for when it resets.
     */
    var isTen_see: Int = 0
    var isOnline: String = "0"
    private lateinit var myInfo: UserInfo
    /**
     * Number of messages loaded when the screen opens. Each pull-to-refresh loads pageSize / 2,
     * which is 30, older ones.
     */
    val pageSize: Int = 60
    /**
     * The conversation's target user, set in initData. onNewIntent and the event handlers compare
     * against its userName.
     */
    private lateinit var targetInfo: UserInfo
    private var initiatorInfo: UserInfo? = null
    private var isInitiator: Boolean = false

    /**
     * Texts counted by isDouble_2. It is reset to 0 when a message arrives from tempUid, and by
     * the gift button once it has reached 3.
     */
    var isDouble: Int = 0

    /**
     * Gate for isDouble_2. It is cleared by the gift button and by an incoming message from
     * tempUid; nothing in this class sets it back to true.
     */
    var isOk: Boolean = true

    /**
     * Gate for isTen. It is cleared by the call button and by a VideoCallEvent whose initiator is
     * this peer.
     */
    var isOK_see: Boolean = true
    /**
     * JMessage user ID of the last text's target. An incoming message whose sender has this ID
     * resets isDouble and clears isOk.
     */
    var tempUid: Long = -1
    /**
     * Deferred list insert for the last sent text; see the btnSend branch.
     */
    private var sendTextRunnable: Runnable? = null
    /**
     * Threshold for isTen: the hint shows when the count reaches 10.
     */
    private val is_please_send_a_video: Int = 10

    //连发20次文字消息提示钻石
    private val isDouble_send_text: Int = 20

    /**
     * True for anchorType "1" and false for "0"; it tells startVideo which kind of call to start.
     * Other anchorType values leave it as it was.
     */
    var isVideo: Boolean = true

    /**
     * Set by onBackPressed, so that costChatTextSuccess and costChatTextFaild finish the screen
     * only after a leave-time charge has answered.
     */
    var onBackClick = false//是否点击了返回

    var otherPageName = ""
    /**
     * Evaluation popup shown from onActivityResult. It is dismissed by setToEvaluation or by a
     * showError that is not about balance.
     */
    private var evaluatePop: EvaluatePop? = null//聊完评价

    private var callRecordUuid: String? = null

    private var playUrl: String? = null
    private var pushUrl: String? = null

    /**
     * attachView is called from both initData and initView; detachView runs in onDestroy.
     */
    private val mPresenter by lazy { VideoCallPresenter() }

    /**
     * Null until setAllGiftListData runs. The gift button refuses to open the dialog while this is
     * null or empty.
     */
    private var giftList: ArrayList<Gift>? = null

    /**
     * Built on the first gift click and reused afterwards. onBackPressed closes it before doing
     * anything else.
     */
    private var giftDialog: GiftDialog? = null

    /**
     * Plays gift animations inside ll_gitshow for both sent and received gifts.
     */
    private val giftControl by lazy { GiftControl(this) }

    /**
     * Diamond balance, delegated to Preference under "balance" with default 0. onResume recomputes
     * it from the profile, charged sends and gifts lower it locally, and costChatTextSuccess
     * overwrites it with the server value.
     */
    private var balance by Preference("balance", 0)

    /**
     * Delegated to Preference under "userType", default "0". Most branches treat "1" and "0" as
     * the two kinds of user.
     */
    private var userType by Preference("userType", "0")

    /**
     * A vertical, non-reversed layout manager. canChildScrollUp and scrollToBottom rely on its
     * visible-position queries.
     */
    private val linearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }

    /**
     * While this is not 0, isInBlackList blocks voice, text and album sends. It is set by
     * sercherBlakLisrt, the OnLineDto event and the user-detail result.
     */
    var blackStatus: Int = 0//是否在黑名单中 0:不在 1：被设置黑名单 -1：主动设置黑名单

    /**
     * Never reassigned in this class, so every focus change sends the typing command.
     */
    private var mIsSingle = true

    /**
     * Set once sendAnchorNumbertoServer has run, so the report is made at most once per screen.
     */
    private var fisrtSaveUser: Boolean = false
    /**
     * Id of the last incoming message handled by the MyMessageEvent handler. A message repeating
     * that id is ignored.
     */
    private var lastmessageId: Int = 0

    /**
     * The last custom content seen in an incoming message.
     */
    private var customContent: CustomContent? = null
    /**
     * Local hint message added by dialogShowDiamond. A non-null value means it is already in the
     * list, so it is not added again.
     */
    var singleCustomMessage: Message? = null
    var clickMessage: Message? = null

    private var selectGift: Gift? = null
    private var callTime: Int? = null

    /**
     * Diamonds per sent message, taken from the peer's textCost. For VIP users it is halved with
     * integer division, e.g. 15 becomes 7. Only the userType "0" branch of setUserInfoData sets
     * it; otherwise it stays 0.
     */
    var everyCost: Int = 0 //钻石

    /**
     * Contact-unlock status from getQueryWxOrQQSuccess. The getweixin branch opens the detail page
     * when it is "2" or "1", and the getqq branch when it is "2" or "0". Any other value offers
     * the paid unlock dialog.
     */
    var status: String = ""
    /**
     * Created once on first use, so its text keeps the everyCost value from that moment.
     */
    var chaChatReDiamandDialag: ChatReDiamandDialag?= null

    /**
     * 弹出对话框无QQ弹出对话框
     */
    var noWeixinOrQqDialag: NoWeixinOrQqDialag?= null
    var noWeixinOrQqDialag2: NoWeixinOrQqDialag?= null
    var dialog: SeeWxQqByZuanShiDialag?= null
    /**
     * Prices default to "0" in getQueryWxOrQQSuccess. A price of "0" makes the click show the
     * no-contact dialog instead of the paid one.
     */
    var qqPrice: String = ""
    var wxPrice: String = ""
    var wxNumber: String = ""
    var qqNumber: String = ""

    //动画类
    var voiceAnimation: AnimationDrawable? = null
    var mediaPlayer: MediaPlayer = MediaPlayer()
    /**
     * Layout transition that setEmoji installs on llRoot, sliding panels in from the bottom of the
     * screen.
     */
    private val transitioner = LayoutTransition()
    private var emojiconsFragment: EmojiconsFragment? = null
    /**
     * Start and end translation for setEmoji's animators. It is never changed, so panels slide to
     * and from 0.
     */
    private var emotionHeight: Int = 0

    /**
     * doubleAnchor returns true when either of these is "1". This class only gives them their
     * initial values.
     */
    var uT: String = "0"
    var uT2: Any = Any()
    /**
     * The last count string read from SpUtil by vipLinearIsShow and isShow.
     */
    var messageCount: String = ""
    private var isActivied: Boolean = true




    /**
     * Presenter failure for a text charge. The stored counter is left unchanged, and the screen
     * closes only if the charge came from onBackPressed.
     */
    override fun costChatTextFaild() {
        if (onBackClick) {
            finish()
        }
    }


    /**
     * Subtracts costWhen10 from the stored counter, clamped at 0: a counter of 13 becomes 3, and a
     * leave-time charge of 4 becomes 0. It then clears the stored anchor id, takes chattextToll as
     * the new balance and pushes that balance to an open gift dialog.
     */
    override fun costChatTextSuccess(chattextToll: Int) {
        val uncount_message = SpUtil.get(this, "uncount_message", 0) as Int
        val messageCount = uncount_message - costWhen10
        SpUtil.put(this, "uncount_message", if (messageCount < 0) 0 else messageCount)
        SpUtil.put(this, "UNCOUNT_ANCHOR", "")
        balance = chattextToll
        if (giftDialog != null) {
            giftDialog!!.setBalance(chattextToll)
        }
        if (onBackClick) {
            finish()
        }
    }

    /**
     * The server interval arrives in minutes: onlineTime 3 gives 3 * 60 * 1000 = 180000 ms.
     * Stamping startTimeLong here makes sendSingeMessage wait a full window before its own ping.
     */
    override fun keepOnLineSucess(resut: RequreTimeSetting) {
        keepOnlineTime = resut.settings.onlineTime.toLong() * 60 * 1000
        startTimeLong = System.currentTimeMillis()
    }

    /**
     * Rechecks the blacklist when the screen is brought back with a new intent. targetInfo must
     * already be set by initData, and the new intent's extras are not read.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        sercherBlakLisrt(targetInfo.userName)
    }

    /**
     * A null videoCost counts as 0. Any other value goes through toString().toInt(), so it must be
     * a whole number.
     */
    override fun setAchorSettings(achorSetting: AchorSetting) {
        //视频价格
        coastCount = (if (achorSetting.videoCost == null) "0" else achorSetting.videoCost.toString()).toInt()
    }

    /**
     * Both userType branches choose the call button from anchorType ("1" video, "0" voice, "2"
     * hidden) and request the gift list. Only the "0" branch sets everyCost and the send-gift
     * icon; the other branch hides seeWx and shows the gift-list icon. The gift button is shown
     * only when positionSyatic is above 0.
     */
    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean) {
        userBaseBeanPerosn = getPersonInfoBean.userBase
        otherPageName = userBaseBeanPerosn!!.packageName

        if (userType == "0") {
            if (positionSyatic > 0) {
                findViewById<AppCompatButton>(R.id.clSendGift).visibility = View.VISIBLE
            }
            everyCost = userBaseBeanPerosn!!.textCost
            if (getUserBaseBean().isVip == "1") {
                everyCost = userBaseBeanPerosn!!.textCost / 2
            }
            findViewById<AppCompatButton>(R.id.clSendGift).setBackgroundResource(R.drawable.gift_send)
            if (userBaseBeanPerosn?.anchorType.equals("1")) {
                findViewById<AppCompatButton>(R.id.clSee).setBackgroundResource(R.drawable.see_her)
                isVideo = true
            } else if (userBaseBeanPerosn?.anchorType.equals("0")) {
                findViewById<AppCompatButton>(R.id.clSee).setBackgroundResource(R.drawable.to_voice)
                isVideo = false
            } else if (userBaseBeanPerosn?.anchorType.equals("2")) {
                findViewById<AppCompatButton>(R.id.clSee).visibility = View.INVISIBLE
            }
            mPresenter.getAllGiftList(Empty())
        } else {
            if (positionSyatic > 0) {
                findViewById<AppCompatButton>(R.id.clSendGift).visibility = View.VISIBLE
            }
            findViewById<ConstraintLayout>(R.id.seeWx).visibility = View.GONE
            findViewById<AppCompatButton>(R.id.clSendGift).setBackgroundResource(R.drawable.gift_list)
            if (userBaseBeanPerosn?.anchorType.equals("1")) {
                findViewById<AppCompatButton>(R.id.clSee).setBackgroundResource(R.drawable.see_her)
                isVideo = true
            } else if (userBaseBeanPerosn?.anchorType.equals("0")) {
                findViewById<AppCompatButton>(R.id.clSee).setBackgroundResource(R.drawable.to_voice)
                isVideo = false
            } else if (userBaseBeanPerosn?.anchorType.equals("2")) {
                findViewById<AppCompatButton>(R.id.clSee).visibility = View.INVISIBLE
            }
            mPresenter.getAllGiftList(Empty())

        }
    }




    /*设置数据*/

    override fun initData() {


        // Two warning lines fed to the vertical rolling banner, which starts cycling when run() is
        // called below.
        val list : ArrayList<CharSequence> = ArrayList<CharSequence>().apply {
            add(getString(R.string.chat_warding2))
            add(getString(R.string.chat_warding))
        }

        findViewById<VerticalRollingTextView>(R.id.contentAlert2).setDataSetAdapter(object : DataSetAdapter<CharSequence>(list) {
            override fun text(obj: CharSequence?): CharSequence? = obj
        })
        /**
         * 点击事件
         */
        findViewById<VerticalRollingTextView>(R.id.contentAlert2).setOnItemClickListener { _, _ ->
        }
        /**
         * 直接翻滚
         */
        findViewById<VerticalRollingTextView>(R.id.contentAlert2).run()


        /*当前的用户*/
        chatMode = getUserBaseBean()!!.type.toString()

        /*全局变量*/
        cachedUserType = SpUtil[this, "userType", "1"] as String

        // Attached before any presenter request below, since the responses come back through this
        // view.
        mPresenter.attachView(this)

        targetId = intent.getStringExtra("target_id")
        targetAppKey = intent.getStringExtra("target_app_key")
        draft = intent.getStringExtra("draft")
        title = intent.getStringExtra("title")

        /*获取me*/
        getUserMine(this)

        // Reuses the local conversation with this peer if one exists; otherwise it creates one.
        singleConversation = JMessageClient.getSingleConversation(targetId, targetAppKey)

        if (singleConversation == null) {
            singleConversation = Conversation.createSingleConversation(targetId, targetAppKey)
        }

        /*重置未读*/
        singleConversation?.apply {
            // Marks the conversation read on entry; onBackPressed does the same again on leave.
            this.resetUnreadCount()
        }

        // Without the logged-in user the adapter cannot be built. So it shows a toast and stops
        // here, leaving targetInfo and chatAdapter unset.
        try {
            myInfo = JMessageClient.getMyInfo()
        } catch (e: Exception) {
            showToast("极光个人信息获取失败")
            return

        }
        // Single conversations have a UserInfo target, and this cast relies on that.
        targetInfo = singleConversation?.targetInfo as UserInfo

        // The newest 60 messages come back newest first. Reversing them puts the oldest at the top
        // of the list.
        val messages: MutableList<Message>? = singleConversation?.getMessagesFromNewest(0, pageSize)

        if (messages != null && messages.size > 0) {
            messages.reverse()
        }


        /*多条下拉内容*/

        var page = 1
        // Pull-down paging. The offset is chatAdapter.itemCount, so the query skips what is
        // already shown, fetches the next 30 older messages, reverses them and inserts them at
        // position 0. With 60 messages shown, it reads from offset 60.
        findViewById<SwipeRefreshLayout>(R.id.rLayout).setOnRefreshListener {
            page++
            val msgs = singleConversation?.getMessagesFromNewest(chatAdapter.itemCount, pageSize / 2)

            if (msgs != null && msgs.size > 0) {
                msgs.reverse()
            }

            if (msgs != null) {
                chatAdapter.addData(0, msgs)
                try {
                    // Nudges the refresh layout by pageSize / 2 - 3 = 27 pixels; any exception is
                    // ignored.
                    findViewById<SwipeRefreshLayout>(R.id.rLayout).scrollTo(0, pageSize / 2 - 3)
                } catch (e: Exception) {
                }

            }
            // Ends the spinner whether or not anything was loaded.
            findViewById<SwipeRefreshLayout>(R.id.rLayout).isRefreshing = false
        }


        // A saved draft passed in the intent is put back into the input.
        if (draft != null && draft!!.isNotEmpty()) {
            findViewById<EmojiconEditText>(R.id.etContent).setText(draft?.toCharArray(), 0, draft!!.length)
        }

        findViewById<RecyclerView>(R.id.rvList).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.rvList).addItemDecoration(ItemDecorationUtil.setItemDecoration(10, 10, 10, 10))

        // The !! requires getMessagesFromNewest to return a list, which may be empty. Both sides'
        // head images come from the "headImg" extra of their UserInfo.
        chatAdapter = messages?.let { ChatAdapter(R.layout.item_chat, it, myInfo.getExtra("headImg"), targetInfo.getExtra("headImg")) }!!
        chatAdapter.setUserBase(getUserBaseBean())
        // Click handlers are set before the adapter is attached to the list.
        setAdateritem()
        findViewById<RecyclerView>(R.id.rvList).adapter = chatAdapter

        // Fires the start-up requests: the peer profile (which fills userBaseBeanPerosn, everyCost
        // and the gift list), anchor settings (coastCount), then notification clearing,
        // keep-online and the blacklist query. Responses can arrive in any order.
        mPresenter.requestUserInfoData(GetPersonInfo(targetInfo.userName))
        mPresenter.getAchorSettingsData(GetPersonInfo("",targetInfo.userName))
        clearNotification(targetInfo.userName)
        mPresenter.keepOnLine()
        sercherBlakLisrt(targetInfo.userName)

    }
    /**
     * Only events for this peer change blackStatus. A blackStatus of "1" wins over an
     * initiativeBlackStatus of "1", and when neither is "1" the result is 0.
     */
    fun onEventMainThread(userBaseBean: OnLineDto) {
        if (userBaseBean.onLineDto.uuid.equals(targetUuid)) {
            if (userBaseBean.blackStatus == "1") {
                blackStatus = 1
            } else if (userBaseBean.initiativeBlackStatus == "1") {
                blackStatus = -1
            } else {
                blackStatus = 0
            }
        }
    }
    /**
     * Keeps the latest own profile, which onBackPressed and sendSingeMessage use for the user-type
     * sum.
     */
    fun onEventMainThread(userBaseBean: UserBaseBean){
        myUserBaseBean = userBaseBean
    }
    /**
     * setEmoji looks up llRoot, FlEotion and etContent, so the content view must already be set
     * when super.onCreate returns. Passing savedInstanceState lets it reuse the emoji fragment
     * after the activity is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setEmoji(savedInstanceState)
    }


    override fun initView() {

        // FLAG_SECURE keeps this window out of screenshots and screen recordings.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)

        mPresenter.attachView(this)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle(title)

        // Closes the keyboard and goes through onBackPressed, so the toolbar arrow runs the same
        // draft and charge steps as the back key.
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                closeKeyBord(etContent,this@ChatActivity)
                onBackPressed()
            }

        })
        // Reads the adapter that initData installed, so initData must have completed before this
        // runs.
        scrollToBottom(rvList.adapter?.itemCount!!-1)
        // Pull-to-refresh starts only when the first item is fully visible at position 0; until
        // then, the list scrolls instead.
        rLayout.setOnChildScrollUpCallback(object : SwipeRefreshLayout.OnChildScrollUpCallback {
            override fun canChildScrollUp(parent: SwipeRefreshLayout, child: View?): Boolean {
                if (rvList == null) {
                    return false
                } else {
                    val layoutManager = rvList.layoutManager as LinearLayoutManager

                    return layoutManager.findFirstCompletelyVisibleItemPosition() != 0
                }
            }

        })
        // Routes these views to onClick. ivEmo and ivMore receive their own click listeners
        // further down, and a View keeps only its latest click listener.
        setOnClickListener(this, ivAlbum, ivAudio, ivEmo, btnSend, ivMore, clSee, clSendGift, ivhead, close_top_txt, settingCL, getweixin, getqq)
        // Tapping the input opens the keyboard and closes the bottom panel, the emoji grid and the
        // more-actions row.
        etContent.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openKeyBord(etContent,this@ChatActivity)
                bottomcatrolll.visibility=View.GONE
                emojicons_layout.visibility=View.GONE
                llMore.visibility=View.GONE
            }

        })

        // Besides closing the panels, each focus change sends the peer a transparent command of
        // type "input". It carries a non-empty message when focus arrives and an empty one when
        // focus leaves. The onEvent handler on the receiving side shows that message as the title,
        // or restores the title when the message is empty. The send result is ignored.
        etContent.onFocusChangeListener = object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if (hasFocus){
                    bottomcatrolll.visibility=View.GONE
                    emojicons_layout.visibility=View.GONE
                    llMore.visibility=View.GONE
                }
                Log.e("ssssss",""+hasFocus)
                val value:String
                if (hasFocus){
                    value="{\"type\": \"input\",\"content\": {\"message\": \"对方正在输入\"}}"
                }else{
                    value="{\"type\": \"input\",\"content\": {\"message\": \"\"}}"
                }
                if(mIsSingle){
                    JMessageClient.sendSingleTransCommand(targetId,null,value, object : BasicCallback() {
                        override fun gotResult(responseCode: Int, responseMessage: String?) {
                        }
                    })
                }
            }

        }


        // Makes the input focusable again after the list took focus away. Returning false lets the
        // EditText handle the touch normally.
        etContent.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                Log.e("onTouch","onTouch")
                etContent.isFocusable = true
                etContent.isFocusableInTouchMode = true
                rvList.isFocusable=false
                return false
            }

        })

        // Touching the list removes the input's focusability and closes the keyboard and all
        // panels. Returning false keeps list scrolling working.
        rvList.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                Log.e("onTouch","onTouch")
                rvList.isFocusable = true
                etContent.isFocusable=false
                etContent.isFocusableInTouchMode=false
                closeKeyBord(etContent,this@ChatActivity)
                bottomcatrolll.visibility=View.GONE
                emojicons_layout.visibility=View.GONE
                llMore.visibility=View.GONE

                return false
            }

        })

        // Opens the emoji grid in place of the keyboard.
        val listener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                closeKeyBord(etContent,this@ChatActivity)
                bottomcatrolll.visibility=View.VISIBLE
                emojicons_layout.visibility=View.VISIBLE
                llMore.visibility=View.GONE
            }

        }
        ivEmo.setOnClickListener(listener)
        // Opens the more-actions row and hides the emoji grid.
        ivMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                    closeKeyBord(etContent,this@ChatActivity)
                    bottomcatrolll.visibility=View.VISIBLE
                    llMore.visibility = View.VISIBLE
                    emojicons_layout.visibility=View.GONE
            }

        })

        // The VIP banner that vipLinearIsShow shows opens the recharge screen.
        vipLinear.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(this@ChatActivity, RechargeActivity2::class.java))
            }

        })
        etContent.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Shows btnSend only while the text contains something other than spaces and control
            // characters, e.g. "  " hides it and " a" shows it.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (etContent.text.toString().trim { it <= ' ' }.length > 0) {
                    btnSend.visibility = View.VISIBLE
                } else {
                    btnSend.visibility = View.GONE
                }
            }

        })
        // Recorder settings and tip callbacks must be in place before the hold-to-talk button can
        // start a recording.
        initAudioRecordManager()
        // Hold to talk: press starts recording, moving outside the button (see isCancelled)
        // switches to the cancel state and back, and release or cancel stops and releases the
        // recorder. Without RECORD_AUDIO it requests the permission with request code 10002 and
        // ignores the touch. Returning false lets the button still handle the touch itself.
        btnAudio.setOnTouchListener(View.OnTouchListener { v, event ->
            if (!EasyPermissions.hasPermissions(this, Manifest.permission.RECORD_AUDIO)) {
                EasyPermissions.requestPermissions(this, "接下来需要获取多项权限", 10002, Manifest.permission.RECORD_AUDIO)
                return@OnTouchListener false
            }
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    AudioRecordManager.getInstance(this).startRecord()
                }
                MotionEvent.ACTION_MOVE -> {
                    if (isCancelled(v, event)) {
                        AudioRecordManager.getInstance(this).willCancelRecord()
                    } else {
                        AudioRecordManager.getInstance(this).continueRecord()
                    }
                }
                MotionEvent.ACTION_UP -> {
                    Logger.e("ChatActivity", "ACTION_UP")
                    AudioRecordManager.getInstance(this).stopRecord()
                    AudioRecordManager.getInstance(this).destroyRecord()
                }
                MotionEvent.ACTION_CANCEL -> {
                    Logger.e("ChatActivity", "ACTION_CANCEL")
                    AudioRecordManager.getInstance(this).stopRecord()
                    AudioRecordManager.getInstance(this).destroyRecord()
                }
            }
            false
        })

        // Gift animations render in ll_gitshow, with CustormAnim as the layout animation.
        giftControl.setGiftLayout(ll_gitshow, 4)
                .setHideMode(false)
                .setCustormAnim(CustormAnim()) //如果你不喜欢默认的布局动画，你可以在这里指定你自己的布局动画


        // Without a positive position, the peer's head, call, gift and contact buttons are hidden.
        if(positionSyatic<1){
            ivhead.visibility=View.GONE
            clSee.visibility=View.INVISIBLE
            clSendGift.visibility=View.INVISIBLE
            seeWx.visibility=View.GONE
        }


        // For userType "1", the top banner is closed at once through the close_top_txt branch of
        // onClick.
        if(userType.equals("1")){
            close_top_txt.performClick()
        }
    }

    /**
     * The title change is posted with runOnUiThread because this is the plain onEvent variant, not
     * onEventMainThread. A command whose content.message is empty restores the conversation title.
     * A non-empty one, such as the typing hint sent from the focus listener, replaces it.
     * Malformed JSON is only printed.
     */
    fun onEvent(event: CommandNotificationEvent) {
        if (event.type == CommandNotificationEvent.Type.single) {
            var msg = event.msg

            runOnUiThread {
                try {
                    var jsonObject: JSONObject = JSONObject(msg)
                    var content = jsonObject.getJSONObject("content")
                    var message: String = content.getString("message")
                    if (TextUtils.isEmpty(message)){
                        supportActionBar?.setTitle(title)
                    }else{
                        supportActionBar?.setTitle(message)
                    }
                    // 处理透传消息
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

        }
    }

    /**
     * A move counts as a cancel when the finger leaves the button sideways or rises more than 40
     * pixels above its top. With the button's top at screen y 1800, rawY 1750 cancels and rawY
     * 1770 does not.
     */
    private fun isCancelled(view: View, event: MotionEvent): Boolean {

        var location = IntArray(2)
        view.getLocationOnScreen(location)

        return if (event.rawX < location[0] || event.rawX > location[0] + view.width || event.rawY < location[1] - 40) {
            true
        } else
            false
    }


    /**
     * Asks for the peer's contact-unlock status and prices; getQueryWxOrQQSuccess receives them.
     */
    override fun doRequest() {
        mPresenter.getQueryWxOrQQ(DoAttention(targetUuid))
    }

    /**
     * An empty status leaves every contact field unchanged. Empty prices become "0", which onClick
     * treats as no contact set; the numbers are stored as given.
     */
    override fun getQueryWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
        if (!UiUtils.isStringEmpty(queryWxQQBean.status)){
            status=queryWxQQBean.status


            wxPrice=queryWxQQBean.wxPrice
            if (wxPrice.isNullOrEmpty()){
                wxPrice="0"
            }
            qqPrice=queryWxQQBean.qqPrice
            if (qqPrice.isNullOrEmpty()){
                qqPrice="0"
            }
            wxNumber=queryWxQQBean.wxNumber
            qqNumber=queryWxQQBean.qqNumber
        }

    }

    /**
     * A status of "2" from the unlock payment shows the server message and opens the diamond
     * screen with the current balance. In every case the status is queried again, so the buttons
     * act on fresh data.
     */
    override fun payQueryWxOrQQSuccess(queryWxQQBean: QueryWxQQBean) {
       dialog?.dismiss()
        if (queryWxQQBean.status=="2") {
            showToast(this, queryWxQQBean.message)
            val bundle = Bundle()
            getUserBaseBean().balance?.let { bundle.putInt("count", it) }
            BaseActivity.startActivity(this, bundle, DiamondActivity::class.java)
        }
        mPresenter.getQueryWxOrQQ(DoAttention(targetUuid))
    }

    /**
     * Recomputes the local balance as the profile balance minus pending charges: a balance of 100,
     * 3 pending sends and an everyCost of 5 give 85. Before setUserInfoData has run, everyCost is
     * 0, so the profile balance is used as is. The send button is shown only if the input has
     * text.
     */
    override fun onResume() {
        super.onResume()

        if (findViewById<EmojiconEditText>(R.id.etContent).text.isNotEmpty()) {
            findViewById<Button>(R.id.btnSend).visibility = View.VISIBLE
        } else {
            findViewById<Button>(R.id.btnSend).visibility = View.GONE
        }
        val uncountMessage = SpUtil[ChatActivity@ this, "uncount_message", 0]as Int
        balance = getUserBaseBean().balance!! - uncountMessage * everyCost
        giftDialog?.setBalance(balance)
        inittGag()

        // Copies the stored limit "message_count_tag", default 0, into Constants.MESSAGE_COUNT,
        // which vipLinearIsShow and isShow compare against.
        val messageCountTag = SpUtil[ChatActivity@ this, "message_count_tag",0]as Int
        Constants.MESSAGE_COUNT = messageCountTag
    }

    /**
     * Finds the stored peer under the key own uuid + targetUuid, then reads that value +
     * "message_count_tag" as the sent count. The VIP banner shows when the count is at least
     * Constants.MESSAGE_COUNT: against a limit of 5, "5" shows it and "4" hides it. With no stored
     * peer, the banner is hidden.
     */
    private fun vipLinearIsShow(){

        val fromUid = getUserBaseBean().uuid.toString()
        val targetUuid = targetUuid
        val key = fromUid+targetUuid
        val mapstring = SpUtil[QlApplication.context, key,""] as String
        if (mapstring.isEmpty()){
            findViewById<RelativeLayout>(R.id.vipLinear).visibility = View.GONE
            return
        }

        val keyString = mapstring + "message_count_tag"

        val mString =  SpUtil[QlApplication.context, keyString,"0"]as String
        messageCount = mString
        if (messageCount.toInt()>= Constants.MESSAGE_COUNT ){
            findViewById<RelativeLayout>(R.id.vipLinear).visibility = View.VISIBLE
        }else{
            findViewById<RelativeLayout>(R.id.vipLinear).visibility = View.GONE
        }


    }

    /**
     * A call started by this peer stops the video-invite hint in isTen.
     */
    fun onEventMainThread(event: VideoCallEvent) {

        if(event.initiatorUuid==targetInfo.userName){
            isOK_see = false
        }

    }

    /**
     * The local targetInfo shadows the property. Only events for this peer add the message, when
     * addture is set, and scroll to the end.
     */
    fun onEventMainThread(event: VideoEvent) {
        val targetInfo = event.message.targetInfo as UserInfo
        closeKeyBord(findViewById<EmojiconEditText>(R.id.etContent), this@ChatActivity)

        if(targetInfo.userName==this@ChatActivity.targetInfo.userName){
            if(event.addture){
                addMessageTop(event.message)
            }
            scrollToBottom(findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount-1)
        }
    }

    /**
     * Only custom messages whose "type" is "Gift" are appended to the list; other content types
     * are ignored here.
     */
    fun onEventMainThread(event: cn.jpush.im.android.api.model.Message) {
        when(event.contentType){
            ContentType.custom->{
                var customContent = event.content as CustomContent
                if(customContent.getStringValue("type") == "Gift"){
                    chatAdapter.addMsgToList(event)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Handles incoming messages on the UI thread and skips a message whose id matches the last one
     * handled. Messages for this conversation are appended, or only refresh the list when they
     * match the adapter's last message. Incoming gifts also play an animation that shows the peer
     * as the sender.
     */
    fun onEventMainThread(messageEvent: MyMessageEvent) {
        LogUtils.debug(TAG,"8888888999999")
        val message = messageEvent.messageEvent.message


            runOnUiThread {
//                防止重复处理同一条消息
                if (lastmessageId==message.id ){
                }else{
                    lastmessageId = message.id
                    when (message.targetType) {
                        ConversationType.single -> {
                            val targetInfo = message.targetInfo as UserInfo
                            val name = targetInfo.userName
                            val appKey = targetInfo.appKey

                            // tempUid is the target of the last sent text, so a message from that
                            // user means the peer replied.
                            if (targetInfo.userID==tempUid){
                                isDouble = 0
                                isOk = false
                            }
                            if (message.contentType == ContentType.custom) {
                               customContent =message.content as CustomContent
                            }
                            // Both the user name and the app key must match. Messages from other
                            // chats only update the counters above.
                            if (targetId == name && targetAppKey == appKey) {
                                val lastMsg = chatAdapter.getLastMsg()
                                if (lastMsg != null && message.id == lastMsg.id) {
                                    chatAdapter.notifyDataSetChanged()
                                } else {
                                    chatAdapter.addMsgToList(message)
                                }
                                if (message.contentType == ContentType.voice && chatAdapter.getLastMsg() != null && chatAdapter.getLastMsg()!!.id.equals(
                                        messageEvent.messageEvent.message.id
                                    )
                                ) {
                                }

                                if (message.contentType == ContentType.custom) {
                                   customContent = message.content as CustomContent
                                    if (customContent?.getStringValue("type") == "Gift") {
                                        lastmessageId = message.id
                                        // The gift name also serves as the animation's gift id.
                                        val model  = GiftModel().setGiftId(customContent?.getStringValue("giftName")).setGiftName(customContent?.getStringValue("giftName")).setGiftCount(1).setGiftPic(customContent?.getStringValue("giftIcon")).
                                            setSendUserId(this@ChatActivity.targetInfo.userID.toString()).setSendUserName(this@ChatActivity.targetInfo.nickname).setSendUserPic(this@ChatActivity.targetInfo.getExtra("headImg")).setSendGiftTime(System.currentTimeMillis()).setCurrentStart(false)


                                        giftControl.loadGift(model)
                                    }
                                }
                                scrollToBottom(findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount - 1)
                            }

                        }
                        else -> {
                        }
                    }
                }
            }


    }


    /**
     * An open gift dialog absorbs the first back press. Otherwise this marks the chat read, leaves
     * the JMessage conversation, posts the draft event with the current input and then settles
     * pending text charges.
     */
    override fun onBackPressed() {
        if (giftDialog != null && (giftDialog as GiftDialog).isShowing()) {
            giftDialog!!.dismiss()
            return
        }
        findViewById<RecyclerView>(R.id.rvList).isFocusable = true
        findViewById<EmojiconEditText>(R.id.etContent).isFocusable = false
        findViewById<EmojiconEditText>(R.id.etContent).isFocusableInTouchMode = false
        LogUtils.debug(TAG, "etContent = ${findViewById<EmojiconEditText>(R.id.etContent).text}")
        singleConversation?.resetUnreadCount()
        JMessageClient.exitConversation()
        EventBus.getDefault().post(Event.Builder().setType(EventType.draft)
                .setConversation(singleConversation)
                .setDraft(findViewById<EmojiconEditText>(R.id.etContent).text.toString()).build())
        onBackClick = true;
        var uncount_message = SpUtil[this, "uncount_message", 0] as Int
        // With no pending charges, the screen closes now. Otherwise costChatText settles them, and
        // its callbacks close the screen because onBackClick is set. The charge is made only when
        // the two profile types add up to 1, e.g. own "0" and peer "1".
        if (uncount_message==0){
            finish()
        }else{//如果大于0的话，传进行钻石的扣除
            if (myUserBaseBean?.type?.toInt()!! + userBaseBeanPerosn?.type?.toInt()!! == 1) {
                mPresenter.costChatText(ChattextToll(targetUuid,uncount_message))
            }
        }

    }


    /**
     * Stores the list that the gift button needs before it will open the dialog.
     */
    override fun setAllGiftListData(allGiftListBean: GetAllGiftListBean) {
        giftList = allGiftListBean.giftList
    }

    /**
     * Runs after the server accepts the gift. It lowers the local balance by the gift's cost,
     * sends a "Gift" custom message with the name, icon, cost and receiver, adds it to the list
     * and plays the animation with the user as sender. It is sent with isSenerSuccess false, so
     * the gift does not also count as a charged text.
     */
    override fun setSendGiftData(flagBean: FlagBean) {
        selectGift?.let {
            balance -= it.giftCost
        }
        giftDialog?.setBalance(balance)
        val giftMessage = CustomContent().apply {
            setStringValue("type", "Gift")
            setStringValue("userUuidReceive", targetId)
            setStringValue("giftName", selectGift?.giftName)
            setStringValue("giftIcon", selectGift?.giftIcon)
            setNumberValue("giftCost", selectGift?.giftCost)
        }
        val message= singleConversation?.createSendMessage(giftMessage)
        message?.setOnSendCompleteCallback(object : BasicCallback() {
            override fun gotResult(responseCode: Int, responseMessage: String?) {
            }
        })
        sendSingeMessage(message!!, false)
        chatAdapter.addMsgToList(message)
        scrollToBottom(findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount - 1)
        findViewById<RecyclerView>(R.id.rvList).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvList).isNestedScrollingEnabled = false
        var giftData = GiftModel()
        giftData.setGiftId(selectGift?.uuid).setGiftName(selectGift?.giftName)
                .setGiftCount(1).setGiftPic(selectGift?.giftIcon).setSendUserId(getUserBaseBean().uuid)
                .setSendUserName(getUserBaseBean().nickName).setSendUserPic(getUserBaseBean().headImg).setSendGiftTime(System.currentTimeMillis()).setCurrentStart(false)
        giftControl.loadGift(giftData)
    }

    override fun setToEvaluation(flagBean: FlagBean) {
        showToast(this, "评价成功")
        evaluatePop?.dismiss()
    }

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }


    /**
     * An error whose message contains the insufficient-balance text opens the recharge prompt. Any
     * other error only closes the evaluation popup.
     */
    override fun showError(msg: String, errorCode: Int) {
        if (msg?.contains("余额不足")?:false){
            var bundle  = Bundle().apply {
                putInt("count",2)
            }
            dialogdimandShow()
        }else{
            evaluatePop?.dismiss()
        }
    }
    /**
     * 弹出对话框无QQ弹出对话框
     */
    private fun dialogShowNoQQDialog() {
        // Built once and reused; dialogShowNoWxQQDialog below works the same way.
        if (noWeixinOrQqDialag2 == null) {
            noWeixinOrQqDialag2 = NoWeixinOrQqDialag(this, resources.getString(R.string.nosetqq))
        }
        if (noWeixinOrQqDialag2 != null) {
            noWeixinOrQqDialag2?.show()
        }
    }
    private fun dialogShowNoWxQQDialog() {
        if (noWeixinOrQqDialag == null) {
            noWeixinOrQqDialag = NoWeixinOrQqDialag(this, resources.getString(R.string.nosetweixin))
        }
        if (noWeixinOrQqDialag != null) {
            noWeixinOrQqDialag?.show()
        }
    }

    /**
     * 弹出对话框查看WX
     */
    private fun dialogShowVip() {
        // Confirming opens RechargeActivity, passing the profile balance as "count".
        var dialag = SeeWxQqByVipDialag(this, "")
        dialag.setYesOnclickListener(object : SeeWxQqByVipDialag.onYesOnclickListener {
            override fun onYesClick() {
                var bundle = Bundle()
                getUserBaseBean().balance?.let {
                    bundle.putInt("count", it) }
                BaseActivity.startActivity(this@ChatActivity,bundle,RechargeActivity::class.java)
                LogUtils.debug(TAG, "升级VIP")
            }
        })
        dialag.show()
    }


    /**
     * 弹出对话框钻石解锁
     */
    private fun dialogShowSeeWxQqByZuanShiDialag(price: String, type: String) {

        // Each call assigns a new dialog to dialog, so payQueryWxOrQQSuccess can dismiss the
        // current one. Confirming pays for the type onClick passed in: "1" from the getweixin
        // branch or "0" from the getqq branch.
        dialog = SeeWxQqByZuanShiDialag(this, price, type ?: "")
        dialog?.let {
            it.setYesOnclickListener(object : SeeWxQqByZuanShiDialag.onYesOnclickListener {
                override fun onYesClick() {
                    mPresenter.payQueryWxOrQQ(PayQueryWxQQRequstBean(targetUuid, type))
                }
            })
        }
        dialog?.let { it.show() }
    }



    /**
     * Dispatches clicks by view identity. The send paths check, in order, the blacklist, the gag
     * deadline and the balance before doing anything else.
     */
    override fun onClick(v: View?) {

        when {

            v === close_top_txt -> chatTopLay.visibility = View.GONE
            v === getweixin -> {
                getUserBaseBean().isVip
                // Access to the peer's contact depends on the stored "isVip" flag, not on the
                // profile. Non-VIP users are sent to RechargeActivity2.
                if (SpUtil.get(this, "isVip", "0") == "1") {
                    if (wxPrice.equals("0")) {
                        dialogShowNoWxQQDialog()
                    } else {
                        // A status of "2" or "1" opens the peer's detail page, but only for own
                        // type "0". Otherwise the paid unlock dialog is offered at wxPrice.
                        if (status.equals("2") || status.equals("1")) {
                            val bundle = Bundle()
                            bundle.putString("targetUuid", targetId)
                            bundle.putString("nikeName", initiatorInfo?.nickname)
                            if (getUserBaseBean().type == "0") {
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                BaseActivity.startActivity(this, bundle, AnchorDetailActivity::class.java)
                            }
                        } else {
                            dialogShowSeeWxQqByZuanShiDialag(wxPrice, "1")
                        }
                    }


                } else {
                    BaseActivity.startActivity(this, RechargeActivity2::class.java)
                }

            }
            // Same flow as getweixin, but using status "2" or "0" and qqPrice.
            v === getqq -> {
                if (SpUtil.get(this, "isVip", "0") == "1") {
                    if (qqPrice.equals("0")) {
                        dialogShowNoQQDialog()
                    } else {
                        if (status.equals("2") || status.equals("0")) {
                            val bundle = Bundle()
                            bundle.putString("targetUuid", targetId)
                            bundle.putString("nikeName", initiatorInfo?.nickname)
                            if (getUserBaseBean().type == "0") {
                                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                BaseActivity.startActivity(this, bundle, AnchorDetailActivity::class.java)
                            }

                        } else {
                            dialogShowSeeWxQqByZuanShiDialag(qqPrice, "0")
                        }
                    }

                } else {
                    BaseActivity.startActivity(this, RechargeActivity2::class.java)
                }
            }
            v === settingCL -> {
                chatTopLay.visibility = View.GONE
            }

            // 点击语音
            v === ivAudio -> {
                // Toggles between hold-to-talk and the keyboard. It is blocked while blacklisted
                // or gagged, and while the balance is below one message's cost.
                if (isInBlackList()) return
                if (isGatChat()) return
                if (balance < everyCost) {
                    showRecharegDiamend()
                    return
                }
                if (btnAudio.isShown) {
                    //当前状态是录音
                    hideAudioButton()
                    etContent.requestFocus()
                    openKeyBord(etContent, this)
                } else {
                    //切换为录音
                    etContent.clearFocus()
                    showAudioButton()
                    hideEmotionLayout()
                    hideMoreLayout()

                }
            }
            // 点击发送文字
            v === btnSend -> {
                // The guards run before the message is built: blacklist, gag, balance and then
                // empty text.
                if (isInBlackList()) return
                if (isGatChat()) return
                if (balance < everyCost) {
                    showRecharegDiamend()
                    return
                }
                val content = etContent.text.toString()

                if (content.isEmpty()) {
                    return
                }
                val messageContent = TextContent(content)
                // Creating the message needs the conversation from initData, and the !! relies on
                // it.
                val message = singleConversation?.createSendMessage(messageContent)!!
                tempUid = (message.targetInfo as UserInfo).userID

                val string_userType = SpUtil.get(this, "userType", "0") as String
                // This local shadows the isDouble field; isDouble_2 still counts with the field.
                // The reminder counts only for userType "0", a position above 1, and while isOk
                // holds.
                val isDouble = positionSyatic
                if (isDouble > 1 && string_userType == "0" && isOk) {
                    isDouble_2()
                }
                val isTen = string_userType == "0"
                // The video-invite hint counts only for a stored userType of "1" and while
                // isOK_see holds.
                if (SpUtil.get(this, "userType", "1") == "1" && isOK_see) {
                    isTen()
                }

                val username = SpUtil.get(this, "userUuid", "") as String
                LogUtils.error(TAG, "-----username = " + username)

                //在消息的Content中添加自定义的字段

                message.content.setStringExtra("username", username)

                /**************是否被禁言*************/
                if (userBaseBeanPerosn?.stopStatus == "1") {
                    // A gagged peer (stopStatus "1") stops the send after the message has been
                    // built, and the input keeps its text.
                    showToast(this, "对方已被禁言")
                    return
                }

                if (message != null) {
                    // Sends with charging enabled; see sendSingeMessage for when a charge is
                    // counted.
                    sendSingeMessage(message, true)
                }

                // Clearing the input also hides btnSend, through the text watcher.
                etContent.setText("")


                // The list insert runs 300 ms later on btnSend's handler, then removes this
                // runnable from btnSend's queue.
                sendTextRunnable = Runnable {
                    chatAdapter.addMsgToList(message!!)
                    scrollToBottom(rvList.adapter!!.itemCount - 1)
                    if (sendTextRunnable != null) {
                        btnSend.removeCallbacks(sendTextRunnable)
                    }
                }
                btnSend.postDelayed(sendTextRunnable, 300)
            }
            // 点击表情
            v === ivEmo -> {
            }
            // *******************点击相册********************
            v === ivAlbum -> {
                // Album picks are blocked by the same three guards as voice and text.
                if (isInBlackList()) return
                if (isGatChat()) return
                if (balance < everyCost) {
                    showRecharegDiamend()
                    return
                }
                // 非主播、非会员且已达到当天次数时只能选一张图片
                val max = if (getUserBaseBean().type != "1" && getUserBaseBean().isVip != "1" && positionSyatic >= 2) {
                    1
                } else {
                    10
                }

                // forResult(1) returns the picks to onActivityResult under request code 1.
                // Captured photos go through the QlFileProvider authority.
                Matisse.from(this)
                    .choose(MimeType.ofImage())
                    .capture(true)
                    .captureStrategy(CaptureStrategy(true, "com.melrimex.chat.melrimex.utils.QlFileProvider"))
                    .countable(true)
                    .maxSelectable(max)
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .thumbnailScale(1.0f)
                    .imageEngine(GlideEngine())
                    .forResult(1)

            }


            //点击视频
            v === clSee -> {
                // Stops the video-invite hint before starting the call.
                isOK_see = false
                System.out.println("startVideoChat")
                closeKeyBord(etContent, this)
                startVideoChat()
            }

            //点击拍照
            v === ivShot -> {
            }

            //点击礼物
            v === clSendGift -> {
                // Opening gifts clears isOk, which ends the reminder, and resets its counter once
                // it has reached 3.
                isOk = false
                if (isDouble >= 3) isDouble = 0

                closeKeyBord(etContent, this)
                if (giftList.isNullOrEmpty()) {
                    showToast(this, "获取礼物列表出错")
                    return
                }
                if (giftDialog == null) {
                    // The dialog is built with the balance at this moment; later changes reach it
                    // through setBalance. Picking a gift asks the server to send one of it, and
                    // setSendGiftData completes the send.
                    giftDialog = GiftDialog(this, R.style.GiftDialogStyle, balance, giftList!!)
                    giftDialog?.setOnSelectListener(object : GiftDialog.OnSelectListener {
                        override fun selectData(gift: Gift) {
                            selectGift = gift
                            mPresenter.getSendGift(SendGift(1, gift.uuid, targetId))
                        }
                    })

                    giftDialog?.show()

                    isShow_0()

                } else {
                    giftDialog?.show()
                    isShow_0()
                }
            }
            // Own type "0" opens AnchorDetailActivity and own type "1" opens UserDetailActivity,
            // both with targetUuid and the nickname.
            v === ivhead -> {
                closeKeyBord(etContent, this)
                val bundle = Bundle()
                bundle.putString("targetUuid", targetId)
                bundle.putString("nikeName", initiatorInfo?.nickname)
                if (getUserBaseBean().type == "0") {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    BaseActivity.startActivity(this, bundle, AnchorDetailActivity::class.java)
                }
                if (getUserBaseBean().type == "1") {
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    BaseActivity.startActivity(this, bundle, UserDetailActivity::class.java)
                }
            }
            else -> {
            }
        }
    }

    /**
     * A stored userType of "0" shows the dialog's extra controls; any other value hides them.
     */
    private fun isShow_0() {
        if (SpUtil.get(this, "userType", "0") == "0") {
            LogUtils.debug(TAG, "主播端  取消赠送/充值 ")
            giftDialog?.setVisibale(true)
        } else {
            giftDialog?.setVisibale(false)
        }
    }


    /**
     * 开启视频
     */
    internal fun startVideoChat() {
        // Gagged users cannot call. coastCount is 0 if the anchor settings have not arrived yet.
        if (isGatChat()) return

        StartAVideoCall2Activity.startVideo(
            coastCount,
            userBaseBeanPerosn,
            getUserBaseBean(),
            this,
            true,
            isVideo
        )
    }


    /**
     * Replaces the text input with the hold-to-talk button and shows the keyboard icon.
     */
    private fun showAudioButton() {
        btnAudio.visibility = View.VISIBLE
        etContent.visibility = View.GONE
        try {
            ivAudio.setImageDrawable(resources.getDrawable(R.drawable.ic_cheat_keyboard))
            closeKeyBord(etContent, this)

        } catch (e: Exception) {
            e.printStackTrace()

        }


    }

    /**
     * Brings back the text input and the voice icon.
     */
    private fun hideAudioButton() {
        btnAudio.visibility = View.GONE
        etContent.visibility = View.VISIBLE
        try {
            ivAudio.setImageResource(R.drawable.ic_chat_voice)
        } catch (e: Exception) {
        }

    }

    /**
     * Both this method and showEmotionLayout only reset the emoji icon. The panel itself is
     * toggled by the ivEmo and ivMore listeners.
     */
    private fun hideEmotionLayout() {
        ivEmo.setImageResource(R.drawable.ic_chat_emo)
    }

    private fun showEmotionLayout() {
        ivEmo.setImageResource(R.drawable.ic_chat_emo)
    }

    private fun hideMoreLayout() {
        llMore.visibility = View.GONE
    }


    private fun initAudioRecordManager() {
        // Sets the recording cap to 120 and sets the save folder, creating it if absent, before
        // attaching the tip listener.
        AudioRecordManager.getInstance(this).maxVoiceDuration = 120
        val audioDir = File(FileUtils.getDir("audio"))
        if (!audioDir.exists()) {
            audioDir.mkdirs()
        }
        AudioRecordManager.getInstance(this).setAudioSavePath(audioDir.absolutePath)
        AudioRecordManager.getInstance(this).setAudioRecordListener(object : IAudioRecordListener {
            // The tip popup's views. destroyTipView sets them to null, and each tip method checks
            // mRecordWindow first, so those methods do nothing once the popup is gone.
            private var mStateTV: TextView? = null
            private var mStateIV: ImageView? = null
            private var mRecordWindow: PopupWindow? = null
            private var mTimerTV: TextView? = null
            override fun initTipView() {
                // Inflates the popup at full screen size and centres it on llRoot. A failure to
                // show it is ignored, so the flags below are still applied.
                val view = View.inflate(this@ChatActivity, R.layout.popup_audio_wi_vo, null)
                mStateIV = view.findViewById<View>(R.id.rc_audio_state_image) as ImageView
                mStateTV = view.findViewById<View>(R.id.rc_audio_state_text) as TextView
                mTimerTV = view.findViewById<View>(R.id.rc_audio_timer) as TextView
                mRecordWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                try {
                    mRecordWindow!!.showAtLocation(findViewById<View>(R.id.llRoot) as LinearLayout, Gravity.CENTER, 0, 0)

                } catch (e: Exception) {

                }
                mRecordWindow!!.isFocusable = true
                mRecordWindow!!.isOutsideTouchable = false
                mRecordWindow!!.isTouchable = false
            }

            // Hides the volume image and shows counter as text in mTimerTV, next to the recording
            // label.
            override fun setTimeoutTipView(counter: Int) {
                if (mRecordWindow != null) {
                    mStateIV!!.visibility = View.GONE
                    mStateTV!!.visibility = View.VISIBLE
                    mStateTV!!.setText(R.string.voice_rec)
                    try {
                        mStateTV!!.setBackgroundResource(R.drawable.bg_voice_popup)
                    } catch (e: Exception) {

                    }
                    mTimerTV!!.text = String.format("%s", counter)
                    mTimerTV!!.visibility = View.VISIBLE
                }
            }

            // Normal recording state: the volume image at level 1 and no timer.
            override fun setRecordingTipView() {
                if (mRecordWindow != null) {
                    mStateIV!!.visibility = View.VISIBLE
                    mStateIV!!.setImageResource(R.mipmap.ic_volume_1)
                    mStateTV!!.visibility = View.VISIBLE
                    mStateTV!!.setText(R.string.voice_rec)
                    try {
                        mStateTV!!.setBackgroundResource(R.drawable.bg_voice_popup)
                    } catch (e: Exception) {

                    }

                    mTimerTV!!.visibility = View.GONE
                }
            }

            // Short-recording warning; only the image and the text change.
            override fun setAudioShortTipView() {
                if (mRecordWindow != null) {
                    mStateIV!!.setImageResource(R.mipmap.ic_volume_wraning)
                    mStateTV!!.setText(R.string.voice_short)
                }
            }

            // Cancel state, shown while the finger is outside the button.
            override fun setCancelTipView() {
                if (mRecordWindow != null) {
                    mTimerTV!!.visibility = View.GONE
                    mStateIV!!.visibility = View.VISIBLE
                    mStateIV!!.setImageResource(R.mipmap.ic_volume_cancel)
                    mStateTV!!.visibility = View.VISIBLE
                    mStateTV!!.setText(R.string.voice_cancel)
                    mStateTV!!.setBackgroundResource(R.drawable.corner_voice_style)
                }
            }

            // Closes the popup and drops its views, so the next recording inflates fresh ones.
            override fun destroyTipView() {
                if (mRecordWindow != null) {
                    mRecordWindow!!.dismiss()
                    mRecordWindow = null
                    mStateIV = null
                    mStateTV = null
                    mTimerTV = null
                }
            }

            override fun onStartRecord() {
                Log.d("录音", "onStartRecord")
            }

            // Runs when a recording ends with a file. The balance check comes before renaming, so
            // a refused recording keeps its ".voice" name. Every ".voice" in the path becomes
            // ".mp3", e.g. /audio/a.voice becomes /audio/a.mp3. The renamed file is then sent as a
            // charged voice message, unless the peer is gagged.
            override fun onFinish(audioPath: Uri, duration: Int) {
                val path = audioPath.path
                val file = File(path)
                if (file.exists()) {
                    val mp = MediaPlayer()
                    try {
                        mp.setDataSource(FileInputStream(file).fd)
                        mp.prepare()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                    if (balance < everyCost) {
                        showRecharegDiamend()
                        return
                    }
                    val filenew = File(audioPath.path!!.replace(".voice", ".mp3"))
                    file.renameTo(filenew)
                    val content = VoiceContent(filenew, duration)
                    val msg = singleConversation?.createSendMessage(content)
                    if (userBaseBeanPerosn?.stopStatus.equals("1")) {
                        showToast(this@ChatActivity, "对方已被禁言")
                        return
                    }
                    if (msg != null) {
                        sendSingeMessage(msg, true)
                    }

                    if (msg != null) {
                        chatAdapter.addMsgToList(msg)
                    }
                    scrollToBottom(findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount - 1)
                }

            }

            override fun onAudioDBChanged(db: Int) {
                // Maps the level in steps of 5 onto eight images: 0 to 4 gives volume 1, 5 to 9
                // gives volume 2, up to 30 to 34 for volume 7, and 35 or more gives volume 8.
                when (db / 5) {
                    0 -> mStateIV!!.setImageResource(R.mipmap.ic_volume_1)
                    1 -> mStateIV!!.setImageResource(R.mipmap.ic_volume_2)
                    2 -> mStateIV!!.setImageResource(R.mipmap.ic_volume_3)
                    3 -> mStateIV!!.setImageResource(R.mipmap.ic_volume_4)
                    4 -> mStateIV!!.setImageResource(R.mipmap.ic_volume_5)
                    5 -> mStateIV!!.setImageResource(R.mipmap.ic_volume_6)
                    6 -> mStateIV!!.setImageResource(R.mipmap.ic_volume_7)
                    else -> mStateIV!!.setImageResource(R.mipmap.ic_volume_8)
                }
            }
        })
    }


    /**
     * Request 1 carries the album picks, which are sent one after another. userDetailCODE carries
     * an OnLineDto from the detail page, which is read into blackStatus; a missing or wrong extra
     * is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            if (requestCode == 1) {
                val list = Matisse.obtainPathResult(data)
                dosendPiceture(0, list)
            } else if (requestCode == userDetailCODE) {
                try {
                    val dto = data.extras["onLineDto"] as OnLineDto

                    if (dto.blackStatus.equals("1")) {
                        blackStatus = 1//有被设置为黑名单
                    } else {
                        if (dto.initiativeBlackStatus.equals("1")) {
                            blackStatus = -1//主动设置黑名单
                        } else {
                            blackStatus = 0//正常
                        }
                    }
                } catch (e: Exception) {
                }

            }
        }
        //用户类型为 0 时弹出评价窗口
        if (requestCode == 2 && userType == "0") {
            // Request 2 shows the evaluation popup even when data is null. The chosen status is
            // sent with getToEvaluation, and setToEvaluation closes the popup.
            evaluatePop = EvaluatePop(this@ChatActivity)
            evaluatePop?.initView()
            evaluatePop?.setEvaluationStatus(object : EvaluatePop.OnEvaluateListener {
                override fun evaluationStatus(evaluationStatus: String) {
                    val ed = ToEvaluation(targetId, evaluationStatus)
                    mPresenter.getToEvaluation(ed)
                }

            })
            evaluatePop?.showPopupWindow()
        }
    }


    /**
     * Sends pictures[i] and then recurses on i + 1, ending when i equals the list size, so an
     * empty list sends nothing. The balance is checked before each picture, so a batch can stop
     * part way, and a gagged peer stops the rest. With three paths, the calls run for i = 0, 1 and
     * 2 and return at 3.
     */
    private fun dosendPiceture(i: Int, pictures: List<String>) {
        if (balance < everyCost) {
            showRecharegDiamend()
            return
        }
        if (i == pictures.size) {
            return
        }
        val content = ImageContent(File(pictures[i]))
        val msg = singleConversation?.createSendMessage(content)
        if (userBaseBeanPerosn?.stopStatus.equals("1")) {
            showToast(this@ChatActivity, "对方已被禁言")
            return
        }

        if (msg != null) {
            sendSingeMessage(msg, true)
        }
        if (msg != null) {
            chatAdapter.addMsgToList(msg)
        }
        scrollToBottom(findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount - 1)
        dosendPiceture(i + 1, pictures)
    }

    /**
     * After 50 ms, and only for an index inside the adapter: a target at or above the first
     * visible item scrolls to the end, a visible target is scrolled to the top of the list, and a
     * target below the view is scrolled into view. For example, with first visible 5, last visible
     * 12 and target 8, child 3's top is the scroll distance.
     */
    private fun scrollToBottom(targetItem: Int) {
        QlApplication.mainHandler?.postDelayed({
            if (targetItem >= 0 &&
                    targetItem < findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount) {
                val firstItem = (findViewById<RecyclerView>(R.id.rvList).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val lastItem = (findViewById<RecyclerView>(R.id.rvList).layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                if (targetItem <= firstItem) {
                    findViewById<RecyclerView>(R.id.rvList).smoothScrollToPosition(chatAdapter.itemCount)
                } else if (targetItem <= lastItem) {
                    val top = findViewById<RecyclerView>(R.id.rvList).getChildAt(targetItem - firstItem).top
                    findViewById<RecyclerView>(R.id.rvList).smoothScrollBy(0, top)
                } else {
                    findViewById<RecyclerView>(R.id.rvList).smoothScrollToPosition(targetItem)
                }
            }
        }, 50)
        // Each call also registers a listener that scrolls to the last item whenever the list gets
        // shorter, as happens when the keyboard opens.
        findViewById<RecyclerView>(R.id.rvList).addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, oldBottom ->
            // 列表高度变小（如软键盘弹出）时滚动到最后一条
            if (bottom < oldBottom) {
                findViewById<RecyclerView>(R.id.rvList).post {
                    if (chatAdapter.itemCount > 0) {
                        findViewById<RecyclerView>(R.id.rvList).smoothScrollToPosition(chatAdapter.itemCount - 1)
                    }
                }
            }
        }
    }

    /**
     * Shows everyCost / 10.0 as text, e.g. 15 gives "1.5". The dialog is built once, on first use.
     */
    private fun showRecharegDiamend() {
        if (chaChatReDiamandDialag == null) {
            chaChatReDiamandDialag = ChatReDiamandDialag(this, (everyCost / 10.0).toString())
        }
        chaChatReDiamandDialag!!.show()
    }
    /**
     * Detaches the presenter, disposes timeTask and clears the shared media player. It then asks
     * for the own profile using the application context, since this activity is going away.
     */
    override fun onDestroy() {
        mPresenter.detachView()
        timeTask?.dispose()
        QlApplication.mediaplayercleer();
        //获取用户信息
        BaseActivity.getUserMine(QlApplication.getContext())
        super.onDestroy()
    }

    /**
     * Leaving the foreground stops any recording in progress.
     */
    override fun onStop() {
        super.onStop()
        AudioRecordManager.getInstance(this).stopRecord()
    }


    private fun setAdateritem() {
        // Child clicks go to ItemChildClick. A long press on a text bubble opens the copy dialog,
        // and returning true consumes the press.
        chatAdapter.setOnItemChildClickListener(ItemChildClick(this))

        chatAdapter.setOnItemChildLongClickListener(object : MyBaseQuickAdaptetr.OnItemChildLongClickListener {
            override fun onItemChildLongClick(adaptetr: MyBaseQuickAdaptetr<Any, MyBaseViewHolder>, view: View, position: Int): Boolean {
                when (view.getId()) {
                    R.id.tvContent -> createControlDialog((view as TextView).text.toString().trim())
                    else -> {
                    }
                }
                return true
            }
        })
    }

    /**
     * 语音播放动画
     */
    fun startVoicePlayAnimation(isSend: Boolean, voiceImageView: ImageView, mediaPlayer: MediaPlayer) {
        // The chosen background must be an AnimationDrawable for the cast below to work. The
        // completion listener gets the running animation, the direction and the view.
        if (isSend) {
            voiceImageView.setBackgroundResource(R.drawable.voice_send)
        } else {
            voiceImageView.setBackgroundResource(R.drawable.voice_receive)
        }

        val animation = voiceImageView.getBackground() as AnimationDrawable
        animation.start()

        mediaPlayer.setOnCompletionListener(VoicePlayCompletionListener(Ref.ObjectRef<AnimationDrawable>().apply { element = animation }, isSend, voiceImageView))

    }

    /**
     *  复制文字
     */
    private fun createControlDialog(content: String) {
        // One-item menu whose only entry copies the trimmed text to the clipboard and confirms
        // with a toast.
        val builder = android.app.AlertDialog.Builder(this)
        builder.setItems(arrayOf("复制")
        ) { dialogInterface, which ->
            //复制文字
            if (which == 0) {
                //获取剪贴板管理器：
                val cm = getSystemService(Context.CLIPBOARD_SERVICE) as android.text.ClipboardManager
                cm.text = content.trim()
                dialogInterface?.dismiss()
                showToast(this@ChatActivity, "已复制")
            }
        }
        builder.show()
    }


    //****************************************************************************************表情窗口


    @SuppressLint("ObjectAnimatorBinding")
    private fun setEmoji(savedInstanceState: Bundle?) {
        // Panels slide from the screen height to emotionHeight when they appear, and back when
        // they go, using the transition's default durations. The animators have no target until
        // the transition applies them to a view.
        val animatorIn = ObjectAnimator.ofInt(null, "translationY", SystemUtils.getScreenHeight(this), emotionHeight).setDuration(transitioner.getDuration(LayoutTransition.APPEARING))
        transitioner.setAnimator(LayoutTransition.APPEARING, animatorIn)
        val animatorOut = ObjectAnimator.ofInt(null, "translationY", emotionHeight, SystemUtils.getScreenHeight(this)).setDuration(transitioner.getDuration(LayoutTransition.DISAPPEARING))
        transitioner.setAnimator(LayoutTransition.DISAPPEARING, animatorOut)
        findViewById<LinearLayout>(R.id.llRoot).layoutTransition = transitioner

        // Only a fresh start adds the emoji fragment. After recreation, the fragment restored
        // under the same tag is reused, so a second copy is never added.
        if (savedInstanceState == null) {
            emojiconsFragment = EmojiconsFragment.newInstance(false)
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.FlEotion, emojiconsFragment!!, "EmotionFragemnt")
                    .commit()
        } else {
            emojiconsFragment = supportFragmentManager.findFragmentByTag("EmotionFragemnt") as EmojiconsFragment
        }
        // ADJUST_RESIZE shrinks the window when the keyboard opens, and the layout listener added
        // in scrollToBottom reacts to that change.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        //显示输入法
        //延迟再解除锁定
        SystemUtils.showKeyBoard(findViewById<ImageView>(R.id.ivEmo))
        // unlockContainerHeightDelayed runs 200 ms later and sets llRoot's weight back to 1; any
        // error there is ignored.
        findViewById<EmojiconEditText>(R.id.etContent).postDelayed({ unlockContainerHeightDelayed() }, 200)

    }

    //解除锁定
    fun unlockContainerHeightDelayed() {
        // 恢复高度
        try {
            (findViewById<LinearLayout>(R.id.llRoot).getLayoutParams() as LinearLayout.LayoutParams).weight = 1.0f
        } catch (ignored: Exception) {

        }

    }

    /**
     * Deletes the last character or emoji in the input.
     */
    override fun onEmojiconBackspaceClicked(v: View) {
        EmojiconsFragment.backspace(findViewById<EmojiconEditText>(R.id.etContent))
    }

    override fun onEmojiconClicked(emojicon: Emojicon) {
        EmojiconsFragment.input(findViewById<EmojiconEditText>(R.id.etContent), emojicon)
    }

    //锁定窗口
    private fun lockContainerHeight(height: Int) {
        // Fixes llContent at the given height and drops its weight, so it stops taking up spare
        // space.
        val params = findViewById<LinearLayout>(R.id.llContent).getLayoutParams() as LinearLayout.LayoutParams
        params.height = height
        params.weight = 0.0f
    }

    //升级对话框
    private fun dialogdimandShow() {
        // The No button uses DialogDimandNoClick. The Yes button opens DiamondActivity, passing
        // the profile balance as "count".
        var dialog: RemindDiamandDialog? = RemindDiamandDialog(this)
        dialog!!.setNoOnclickListener  (DialogDimandNoClick)
        dialog.setYesOnclickListener(object : RemindDiamandDialog.onYesOnclickListener {
            override fun onYesClick() {
                val bundle = Bundle()
                val user = getUserBaseBean()
                val count = user!!.balance
                if (count != null) {
                    bundle.putInt("count", count)
                }
                startActivity(this@ChatActivity, bundle, DiamondActivity::class.java)
                println("升级")
            }
        })
        dialog!!.show()
    }

    /**
     * True when either uT or uT2 is "1"; isShow then places no limit.
     */
    private fun doubleAnchor(): Boolean {
        if (uT == "1"|| uT2 == "1") {
            return true
        }
        return false
    }



    /**
     * 黑名单成员无法进行任何操作
     */
    fun isInBlackList(): Boolean {
        //被他添加黑名单
        if (blackStatus == 1) {
            // A blackStatus of 1 or -1 shows its own message and returns true, so the caller
            // stops. A value of 0 lets the action go on.
            val string = getString(R.string.is_blakclist)
            showToast(this@ChatActivity, string)
            return true
        }
        //自己添加黑名单
        else if (blackStatus == -1) {
            val string = getString(R.string.is_blakclist2)
            showToast(this@ChatActivity, string)
            return true
        }

        return false

    }

    /**
     * 禁言
     */
    @SuppressLint("StringFormatMatches")
    fun isGatChat(): Boolean {
        // isGatTimeLong is a deadline in epoch milliseconds, and the user is gagged while it lies
        // in the future. The default of 0 never gags. While gagged, a dialog is shown when the
        // profile is available, and true is returned.
        val second = SpUtil.get(this@ChatActivity, "isGatTimeLong", 0L) as Long
        var curre = Date().time
        if (second > curre) {
            var dialag: ForbiddenDialag? = null
            val user = getUserBaseBean()
            if (user != null) {
                dialag = ForbiddenDialag(this, user)
            }
            dialag?.show()
            return true
        }
        return false
    }

    //查看是否黑名单
    @SuppressLint("CheckResult")
    fun sercherBlakLisrt(uuid: String) {
        // Success is status "0". The initiative check runs second, so when both flags are "1" the
        // result is -1. This query never sets the status back to 0, and errors are ignored.
        RetrofitManager.getService().queryOnlineState(GetPersonInfo(uuid))
                .compose(SchedulerUtil.ioToMain())
                .subscribe({
                    //成功检查是否被zhuid添加到黑名单
                    if (it.status == "0") {
                        //被zhuid添加到黑名单
                        if (it.result != null && it.result!!.blackStatus == "1") {
                            blackStatus = 1
                        }
                        //zhuid添加啦你
                        if (it.result!!.initiativeBlackStatus == "1") {
                            blackStatus = -1
                        }

                    }

                }, {
                })
    }

    /**
     * 非VIP用户的发言次数达到上限时隐藏底部操作栏并返回true
     */
    fun isShow(isAdd: Boolean): Boolean {
        // Returns false early, and so never limits the chat, when positionSyatic is below 1,
        // when either side is an anchor, or when the user is VIP.
        if (positionSyatic < 1) {
            return false
        }
        if (doubleAnchor()) {
            return false
        }
        if (getUserBaseBean().isVip == "1") {
            return false
        }
        if (getUserBaseBean().isVip == "0") {
            // The key own uuid + targetUuid stores the peer id. The peer id plus
            // "message_count_tag" holds this peer's sent count, stored as a string.
            val  message_cacheduuid: String = getUserBaseBean().uuid.toString() + targetUuid
            val targterUSer = SpUtil.get(QlApplication.getContext(), message_cacheduuid, "") as String
            if (targterUSer.isEmpty()) {
                SpUtil.put(QlApplication.getContext(), message_cacheduuid , targetUuid)
                messageCount = SpUtil.get(QlApplication.getContext(), targterUSer + "message_count_tag", "") as String
                if (messageCount.isEmpty()) {
                    SpUtil.put(QlApplication.getContext(), targterUSer + "message_count_tag", "1")
                } else {
                    // At the limit, it locks the chat: opens the keyboard, closes every panel,
                    // hides the bottom bar and returns true. Below the limit, the count grows by
                    // one only when isAdd is set.
                    if (Integer.parseInt(messageCount) >= Constants.MESSAGE_COUNT) {
                        LogUtils.error("101010101010")
                        findViewById<EmojiconEditText>(R.id.etContent).requestFocus()
                        openKeyBord(findViewById<EmojiconEditText>(R.id.etContent), this)
                        hideAudioButton()
                        hideEmotionLayout()
                        hideMoreLayout()
                        findViewById<LinearLayout>(R.id.bottomcatrolll).setVisibility(View.GONE)
                        return true
                    }
                     else {
                        if(isAdd)
                        SpUtil.put(QlApplication.getContext(), targterUSer + "message_count_tag", (Integer.parseInt(messageCount) + 1).toString())
                    }
                }

            } else {
                // With a MESSAGE_COUNT of 10, a stored "9" becomes "10" on an adding call, and the
                // next call returns true. A stored "0" becomes "1".
                messageCount = SpUtil.get(QlApplication.getContext(), targterUSer + "message_count_tag", "0") as String
                if (messageCount == "0") {
                    if(isAdd)
                    SpUtil.put(QlApplication.getContext(), targterUSer + "message_count_tag", "1")
                } else {
                    if (Integer.parseInt(messageCount) >= Constants.MESSAGE_COUNT) {
                        LogUtils.error("101010101010")
                        findViewById<EmojiconEditText>(R.id.etContent).requestFocus()
                        openKeyBord(findViewById<EmojiconEditText>(R.id.etContent), this)
                        hideAudioButton()
                        hideEmotionLayout()
                        hideMoreLayout()
                        findViewById<LinearLayout>(R.id.bottomcatrolll).setVisibility(View.GONE)
                        return true
                    } else {
                        if(isAdd)
                        SpUtil.put(QlApplication.getContext(), targterUSer + "message_count_tag", (Integer.parseInt(messageCount) + 1).toString())
                    }
                }


            }
            return false
        }
        return false
    }

    override fun layoutId(): Int {

        // Layout id for this screen.
        return R.layout.activity_chat
    }

    private fun dialogShowDiamond() {
        // The local hint message is added only once; every call still hides the keyboard and opens
        // RechargeActivity2.
        if (singleCustomMessage == null) {
            val extra = HashMap<String, String>()
            extra["text"] = "免费聊天次数已达上限开通VIP免费勾搭所有女神"
            extra["type"] = "tishi"
            singleCustomMessage = JMessageClient.createSingleCustomMessage(targetInfo.userName, otherPageName,
                    extra)
            chatAdapter.addMsgToList(singleCustomMessage!!)
            scrollToBottom(rvList.adapter!!.itemCount - 1)
        }
        SystemUtils.hideSoftInput(etContent)
        startActivity(Intent(this@ChatActivity, RechargeActivity2::class.java))
    }

    private fun dialogShow() {
        // Yes opens RechargeActivity with count 0; No does nothing.
        val remindDiamandDialog = RemindDiamandDialog(this)
        remindDiamandDialog.setNoOnclickListener(RemindDiamandDialog.onNoOnclickListener { })
        remindDiamandDialog.setYesOnclickListener(object : RemindDiamandDialog.onYesOnclickListener {

            override fun onYesClick() {

                //充值界面
                val mBundle = Bundle()
                mBundle.putInt("count", 0)
                BaseActivity.startActivity(this@ChatActivity, mBundle, RechargeActivity::class.java)


            }

        })


        remindDiamandDialog.show()


    }

    private fun show() {
        // The same prompt, but it opens DiamondActivity; its texts are set after show() is called.
        val remindDiamandDialog = RemindDiamandDialog(this)
        remindDiamandDialog.setNoOnclickListener(RemindDiamandDialog.onNoOnclickListener { })
        remindDiamandDialog.setYesOnclickListener(object : RemindDiamandDialog.onYesOnclickListener {

            override fun onYesClick() {

                //充值界面
                val mBundle = Bundle()
                mBundle.putInt("count", 0)
                BaseActivity.startActivity(this@ChatActivity, mBundle, DiamondActivity::class.java)


            }

        })


        remindDiamandDialog.show()
        remindDiamandDialog.setTC("提示", "您的可通话钻石不足5分钟，无法进行私聊")
        remindDiamandDialog.setCancle("取消")
        remindDiamandDialog.setYes("去充值")


    }

    private fun isDouble_2() {

        // The reminder toast fires at 20 and on every tenth send after that, e.g. at 20 and 30 but
        // not at 25. It shows the peer's head image (or "" when absent), the nickname and the
        // count.
        isDouble += 1

        if ((isDouble >= isDouble_send_text) && isDouble % 10 == 0) {
            if (targetInfo == null) showToast("该主播不存在")
            else ToastUtils.makeToastUtils(this, ToastSimpleEntity(
                    if (targetInfo.getExtra("headImg") != null) targetInfo.getExtra("headImg") else "",
                    targetInfo.nickname,
                    "送个礼物会提高主播回复率，让你更有魅力", isDouble.toString()), 0
            )

        }


    }




    private fun isTen() {
        // Counts sends while isOK_see holds. The hint shows when the count reaches 10, and the
        // next send resets it to 0, so hints fall on sends 10, 21 and 32. A position of 0
        // suppresses the toast but not the count.
        if (isOK_see) {
            isTen_see += 1
            if (isTen_see == is_please_send_a_video) {
                if (positionSyatic != 0) {
                    showToast("给用户发个视频邀请吧，能提高用户付费率哦")
                }


            } else if (isTen_see >= is_please_send_a_video) {
                isTen_see = 0
            }
        }


    }

    /**
     * desc: 监听消息已读回执事件MessageReceiptStatusChangeEvent 这个事件是只有消息发送方才会收到的
     * 当在一个针对单个用户的会话界面, 如果收到对端发送过来的回执事件(此时需要群发消息人数等于回执事件数),直接将调用Adapter的监听方法更改对应消息的回执状态
     */

    fun onEventMainThread(event: MessageReceiptStatusChangeEvent) {
        // 获取事件发生的会话对象
        val conversation = event.getConversation()
        // Only metas with no unread receivers left are passed to the adapter, which marks that
        // message as read.
        val metas = event.getMessageReceiptMetas()
        for (meta in metas) {
            val msgId = meta.getServerMsgId()
            val unReceiptCount = meta.getUnReceiptCnt()
            if (unReceiptCount == 0) {
                chatAdapter.setUpdateReceiptCount(msgId, unReceiptCount)
            }
        }
    }

    fun addMessageTop(createSingleTextMessage: Message?) {

        // Appends the message only when it belongs to this peer, then scrolls to the end.
        if ((createSingleTextMessage?.targetInfo as UserInfo).userName == targetInfo.userName) {

            createSingleTextMessage?.let { chatAdapter.addMsgToList(it) }

            scrollToBottom(rvList?.adapter!!.itemCount - 1)
        }


    }


    override fun onStart() {
        super.onStart()



        // Refreshes the list on each start. If initData returned before building chatAdapter, the
        // access throws and the exception is ignored.
        try {


            chatAdapter.notifyDataSetChanged()


        } catch (e: Exception) {
        }


    }


    fun sendSingeMessage(msg: Message, isSenerSuccess: Boolean) {
        // The first send also reports the peer to the server, once.
        if (!fisrtSaveUser) {
            sendAnchorNumbertoServer()

        }
        val options = MessageSendingOptions()
        // A read receipt is requested for one reader; MessageReceiptStatusChangeEvent later
        // reports it.
        msg.unreceiptCnt = 1
        options.isNeedReadReceipt = true
        JMessageClient.sendMessage(msg, options)


        isActivied = true

        EventBus.getDefault().post(AddMyMesaageEvent(msg))

        // Pings keep-online when the last ping is older than keepOnlineTime. With 300000 ms and
        // the last ping at time t, a send at t + 300001 pings and restamps the time. The result is
        // ignored.
        if (System.currentTimeMillis() - startTimeLong > keepOnlineTime) {
            RetrofitManager.service
                    .keeponline(Any())
                    .compose(SchedulerUtil.ioToMain())
                    .subscribe({
                    }, {
                    })

            startTimeLong = System.currentTimeMillis()
        }


        // Only charged sends count, so userType "1" and positions below 1 never count. After a
        // successful send, the stored counter rises, the peer becomes the pending anchor and
        // everyCost leaves the local balance. When the counter reaches costWhen10, a charge of 10
        // goes out: 9 becomes 10, the charge succeeds, and costChatTextSuccess brings the counter
        // back to 0.
        if (isSenerSuccess && userType != "1" && positionSyatic >= 1) {
            msg.setOnSendCompleteCallback(object : BasicCallback() {
                override fun gotResult(responseCode: Int, desc: String?) {
                    if (responseCode == 0) {

                        var uncount_message = SpUtil.get(this@ChatActivity, "uncount_message", 0) as Int

                        uncount_message += 1
                        //                    添加缓存
                        SpUtil.put(this@ChatActivity, "uncount_message", uncount_message)

                        SpUtil.put(this@ChatActivity, "UNCOUNT_ANCHOR", targetUuid)



                        balance -= everyCost

                        giftDialog?.setBalance(balance)


                        if (uncount_message == costWhen10) {

                            // The charge is made only when the two profile types add up to 1, the
                            // same rule onBackPressed uses.
                            if (myUserBaseBean?.type?.toInt()!! + userBaseBeanPerosn?.type?.toInt()!! == 1) {

                                mPresenter.costChatText(ChattextToll(targetUuid, costWhen10))

                            }

                        }

                    }
                }
            })
        }


    }


    fun sendAnchorNumbertoServer() {
//        判断是否是主播

        if (userType == null || userType.isNullOrEmpty() and userType.isNullOrBlank()) return
        // Only a userType other than "1" reports, at most once, and only after the peer profile
        // has arrived. fisrtSaveUser is set even when userNumber is null, so that case is not
        // retried.
        if (userType == "1") return


        if (fisrtSaveUser) return //如果保存过了


        userBaseBeanPerosn ?: return
        val userNumber = userBaseBeanPerosn!!.userNumber
        if (userNumber != null)
            RetrofitManager.service.sendAnchorNumber(AchorUserNumber(userNumber)).compose(SchedulerUtil.ioToMain()).subscribe({}, {})

        fisrtSaveUser = true//标记保存过了，防止下次继续

    }




    /**
     * The remaining presenter callbacks do nothing on this screen.
     */
    override fun keepOnLinefaied(resut: String) {
    }


    override fun setCreateStreamData(createStreamBean: CreateStreamBean) {
    }


    override fun setAnswerCallData(status: String, answerCallBean: AnswerCallBean) {
    }

    override fun setEndBillingData(flagBean: FlagBean) {
    }




    /**
     * Called from onResume; it has no body.
     */
    private fun inittGag() {
    }





    companion object {

        /**
         * Request code for the user-detail screen, matched in onActivityResult.
         */
        val userDetailCODE = 1000

        @SuppressLint("CheckResult")
        fun makeLastCost() {
            val uncount_message = SpUtil.get(QlApplication.getContext(), "uncount_message", 0) as Int

            if (uncount_message <= 0) return

            val targetUuid = SpUtil.get(QlApplication.getContext(), "UNCOUNT_ANCHOR", "") as String
            if (uncount_message > 0 && !targetUuid.isNullOrEmpty()) {
                RetrofitManager.service.chatTotext(ChattextToll(targetUuid, uncount_message))
                        .compose(SchedulerUtil.ioToMain())
                        .subscribe({
                        }, {
                        })
            }


        }


    }



}
