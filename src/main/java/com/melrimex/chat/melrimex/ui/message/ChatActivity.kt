package com.melrimex.chat.melrimex.ui.message

import android.animation.LayoutTransition
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import cn.jpush.im.android.api.content.CustomContent
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.api.model.UserInfo
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.dialog.ChatReDiamandDialag
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dialog.NoWeixinOrQqDialag
import com.melrimex.chat.melrimex.dialog.SeeWxQqByZuanShiDialag
import com.melrimex.chat.melrimex.mvp.contract.VideoCallContract
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.mvp.model.bean.RequreTimeSetting
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.presenter.VideoCallPresenter
import com.melrimex.chat.melrimex.ui.adapter.ChatAdapter
import com.melrimex.chat.melrimex.utils.Preference
import com.melrimex.chat.melrimex.utils.SpUtil
import com.rockerhieu.emojicon.EmojiconGridFragment
import com.rockerhieu.emojicon.EmojiconsFragment
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import org.dync.giftlibrary.GiftControl

class ChatActivity : BaseActivity(), VideoCallContract.View, EmojiconGridFragment.OnEmojiconClickedListener,
        EmojiconsFragment.OnEmojiconBackspaceClickedListener {

    /**
     * Amount deducted from the stored "uncount_message" counter after each successful text charge.
     */
    val costWhen10 = 10

    var timeTask: Disposable? = null

    /**
     * Milliseconds. keepOnLineSucess replaces this value with the server setting.
     */
    private var keepOnlineTime = (5 * 60 * 1000).toLong()  //保持在线消息的发送间隔，默认5分钟
    private var startTimeLong = System.currentTimeMillis()
    private lateinit var myUserBaseBean: UserBaseBean

    internal lateinit var chatAdapter: ChatAdapter
    internal lateinit var targetAppKey: String
    private lateinit var title: String

    private var draft: String? = null

    private lateinit var singleConversation: Conversation

    var userBaseBeanPerosn: UserBaseBean? = null

    internal lateinit var targetId: String

    private val targetUuid by lazy {
        intent.getStringExtra("target_id")
    }

    private val positionSyatic by lazy {
        intent.getIntExtra("position", 1)
    }

    var coastCount: Int = 0

    var isTen_see: Int = 0
    var isOnline: String = "0"
    private var myInfo: UserInfo?= null
    val pageSize: Int = 18
    private lateinit var targetInfo: UserInfo
    private lateinit var initiatorInfo: UserInfo
    private var isInitiator: Boolean = false
    var isDouble: Int = 0
    var isOk: Boolean = true
    var isOK_see: Boolean = true
    var tempUid: Long = -1
    private lateinit var sendTextRunnable: Runnable
    private val is_please_send_a_video: Int = 11

    private val isDouble_send_text: Int = 11

    var isVideo: Boolean = true

    private var onBackClick: Boolean = false

    var otherPageName = ""
    private lateinit var evaluatePop: EvaluatePop

    private var callRecordUuid: String? = null

    private var playUrl: String? = null
    private var pushUrl: String? = null

    private val mPresenter by lazy { VideoCallPresenter() }

    private lateinit var giftList: ArrayList<Gift>

    private var giftDialog: GiftDialog? = null

    private val giftControl by lazy { GiftControl(this) }

    private var balance by Preference("balance", 0)

    private var userType by Preference("userType", "0")

    private val linearLayoutManager by lazy { LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false) }

    private var blackStatus: Int = 0

    private var mIsSingle = true

    private var fisrtSaveUser: Boolean = false
    private var lastmessageId: Int = 0

    private var customContent: CustomContent? = null
    var singleCustomMessage: Message? = null
    var clickMessage: Message? = null

    private var selectGift: Gift? = null
    private var callTime: Int? = null
    var everyCost: Int = 0

    var status: String = "0"
    var chaChatReDiamandDialag: ChatReDiamandDialag?= null
    var noWeixinOrQqDialag: NoWeixinOrQqDialag?= null
    var noWeixinOrQqDialag2: NoWeixinOrQqDialag?= null
    var dialog: SeeWxQqByZuanShiDialag?= null
    var qqPrice: String = "0"
    var wxPrice: String = "0"
    var wxNumber: String = ""
    var qqNumber: String = ""

    //动画类
    var voiceAnimation: AnimationDrawable? = null
    var mediaPlayer: MediaPlayer = MediaPlayer()
    private val transitioner = LayoutTransition()
    private lateinit var emojiconsFragment: EmojiconsFragment
    private var emotionHeight: Int = 0

    var uT: String = "0"
    var uT2: Any = Any()
    var messageCount: String = "0"
    private var isActivied: Boolean = true


    override fun costChatTextFaild() {
        // This only finishes when back was pressed. A failed charge otherwise leaves the chat
        // open.
        if (onBackClick) {
            finish()
        }
    }


    override fun costChatTextSuccess(chattextToll: Int) {
        val uncount_message = SpUtil.get(this, "uncount_message", 0) as Int
        // Each successful charge takes costWhen10 off the stored counter, with a floor of 0. For
        // example, 25 becomes 15 and 7 becomes 0.
        val messageCount = uncount_message - costWhen10
        SpUtil.put(this, "uncount_message", if (messageCount < 0) 0 else messageCount)
        SpUtil.put(this, "UNCOUNT_ANCHOR", "")
        // The balance returned by the charge replaces the stored one. An open gift dialog is given
        // the same figure so both show the same amount.
        balance = chattextToll
        if (giftDialog != null) {
            giftDialog!!.setBalance(chattextToll)
        }
        // A back press waits for the charge result. The screen closes here on success, or in
        // costChatTextFaild on failure.
        if (onBackClick) {
            finish()
        }
    }

    override fun keepOnLineSucess(resut: RequreTimeSetting) {
        // onlineTime arrives in minutes, so 5 gives 300000 ms. The interval is then measured again
        // from now.
        keepOnlineTime = resut.settings.onlineTime.toLong() * 60 * 1000
        startTimeLong = System.currentTimeMillis()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // targetInfo must already be assigned here, otherwise reading the lateinit throws.
        sercherBlakLisrt(targetInfo.userName)
    }

    override fun setAchorSettings(achorSetting: AchorSetting) {
        //视频价格
        coastCount = (if (achorSetting.videoCost == null) "0" else achorSetting.videoCost.toString()).toInt()
    }

    override fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean) {
        userBaseBeanPerosn = getPersonInfoBean.userBase
        // This throws if the response carries no userBase.
        otherPageName = userBaseBeanPerosn!!.packageName

        if (userType == "0") {
            // position defaults to 1 when the intent has none. The gift button therefore shows
            // unless 0 or less is passed.
            if (positionSyatic > 0) {
                findViewById<AppCompatButton>(R.id.clSendGift).visibility = View.VISIBLE
            }
            everyCost = userBaseBeanPerosn!!.textCost
            if (userBaseBean.isVip == "1") {
                // VIPs pay half the price. Integer division rounds down, so a textCost of 15
                // becomes 7.
                everyCost = userBaseBeanPerosn!!.textCost / 2
            }
            findViewById<AppCompatButton>(R.id.clSendGift).setBackgroundResource(R.drawable.gift_send)
            // anchorType "1" selects video, "0" selects voice, and "2" hides the button. Any other
            // value, including null, leaves isVideo unchanged, and it starts as true.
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
            // For userType other than "0", seeWx is hidden. The gift button uses the gift_list
            // background, and no text cost is set.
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


}
