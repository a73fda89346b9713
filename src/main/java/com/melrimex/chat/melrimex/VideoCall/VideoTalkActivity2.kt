package com.melrimex.chat.melrimex.VideoCall

import android.support.v7.widget.RecyclerView
import android.telephony.PhoneStateListener
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import cn.valvavik.im.ui.chat.mvp.VideoTalkContract
import cn.valvavik.im.ui.chat.mvp.VideoTalkPresenter
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.model.Conversation
import cn.jpush.im.android.api.model.UserInfo
import cn.tillusory.sdk.TiSDKManager
import cn.tillusory.tiui.TiPanelLayout
import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.MyBeauty.MyFilterPop
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityVideoTalkBinding
import com.melrimex.chat.melrimex.dialog.AdvacanDialog
import com.melrimex.chat.melrimex.dialog.GiftDialog
import com.melrimex.chat.melrimex.dialog.JianhuangDialag
import com.melrimex.chat.melrimex.dialog.TrueWordsPop
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.gened.VideoCallDuaringEntity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.Gift
import com.melrimex.chat.melrimex.mvp.model.bean.GreatAdventure
import com.melrimex.chat.melrimex.mvp.model.bean.JianghuangResponse
import com.melrimex.chat.melrimex.mvp.model.bean.VideoTransCommand
import com.melrimex.chat.melrimex.tisdk.VideoPreProcessing
import com.melrimex.chat.melrimex.ui.adapter.VideoTalkAdvanceAdapter
import com.melrimex.chat.melrimex.ui.message.EvaluatePop
import com.melrimex.chat.melrimex.utils.HeadsetPlugReceiver
import com.melrimex.chat.melrimex.utils.PackageNameKey
import com.melrimex.chat.melrimex.utils.Preference
import com.melrimex.chat.melrimex.view.MyRecyLview
import com.melrimex.chat.melrimex.view.VideoLiveView
import io.agora.rtc.IRtcEngineEventHandler
import io.agora.rtc.RtcEngine
import io.agora.rtm.RtmClient
import io.agora.rtm.RtmClientListener
import io.reactivex.disposables.Disposable
import org.dync.giftlibrary.GiftControl
import pl.droidsonroids.gif.GifImageView

class VideoTalkActivity2 : BaseActivity<VideoTalkPresenter, ActivityVideoTalkBinding>(), VideoTalkContract.View {

    private lateinit var targetInfo: UserInfo
    private val userType by Preference("userType", "0")
    /**
     * These lazy extras are read from the intent on first access, so they must not be touched
     * before the activity has its intent.
     */
    private val headImg by lazy { intent.getStringExtra("headImg") }
    private val nickName by lazy { intent.getStringExtra("nickName") }

    private lateinit var giftList: ArrayList<Gift>
    private val giftControl by lazy { GiftControl(this@VideoTalkActivity2) }
    private val advancegiftControl by lazy { GiftControl(this@VideoTalkActivity2) }
    private lateinit var filterPop: MyFilterPop
    private lateinit var giftDialog: GiftDialog
    private lateinit var evaluatePop: EvaluatePop
    private var mChatManager: ChatManager? = null
    private var mRtmClient: RtmClient? = null
    private val type by lazy { intent.getStringExtra("type") }
    private val instructionsList = ArrayList<GreatAdventure>()//指令列表
    private val initiatorUuid by lazy { intent.getStringExtra("initiatorUuid") }
    private val callRecordUuid by lazy { intent.getStringExtra("callRecordUuid") }
    private val targetUuid by lazy { intent.getStringExtra("targetUuid") }
    private var curentUuid = ""
    private var callTime = "0"
    private var coastCount = "0" //每分钟扣除的金额
    private var isVip = "0"
    private var mClientListener: RtmClientListener? = null
    private var mBigVideoLiveView: VideoLiveView? = null
    private var mVideoLiveViewGrid: RecyclerView? = null
    private var headsetPlugReceiver = HeadsetPlugReceiver()
    private var myRlview: MyRecyLview? = null
    private var mVideoPreProcessing: VideoPreProcessing? = null
    private var videoTransCommand: VideoTransCommand? = null
    private var showBefinish: Boolean = false
    private var mPosition: Int = 0
    var startBalcenvce = 0
    private var endendByOther = false
    var tiSDKManager: TiSDKManager? = null
    private lateinit var singleConversation: Conversation
    private var isSendGift: Boolean = false
    private var sendGiftTotolCount = 0
    private var sendAdvanceTotolCount = 0
    private var isSendAdvance: Boolean = false
    private var coastCountInt: Int? = 0
    var advanceDialog: AdvacanDialog? = null
    private lateinit var selectGift: Gift
    var advanceselectGift: GreatAdventure? = null
    private var videoTalkAdvanceAdapter: VideoTalkAdvanceAdapter? = null
    private var adventureBeanList: ArrayList<GreatAdventure>? = null
    private var inTalk: Boolean = false
    private var mHostHasBeenCalled = false
    private var mIsLoginRoom = false
    private var mHasLoginRoom = false
    private var showGift2: ImageView? = null
    private lateinit var timeTask: Disposable
    private var view: View? = null
    private var diamandDdialog: RemindDiamandDialog? = null
    private var balance: Long = 0
    private var radio_mask: CheckBox? = null
    private var tiPanel: TiPanelLayout? = null
    private var gif_iamge_view: GifImageView? = null
    private var showtrue_Word: ImageView? = null
    private var trueWordsPop: TrueWordsPop? = null
    var change = true
    private var jianhuangTime: Int = 0
    private var mPhoneStateListener: PhoneStateListener? = null
    private var crrentTime: Long = 0
    private var intLoginTime: Int = 0
    private var isLeaveFromChareg: Boolean = false
    private var linkTime: Int = 0
    private var messageId: Long = 0
    private var myminuse: Int = 0
    private var vartime: Int = 0
    private var userIsOtherIng: Boolean = false
    private var canAdvance = 5
    private val DVALUE = 30
    private val noDaimand_Time = 5
    private var mPublishStreamId = ""
    private var isMaksMode = "0"
    private var isMaksModeOther = "0"


    var channelId: String? = null
    var token: String? = null
    var sendUuid: String? = null
    var mRtcEngine: RtcEngine? = null
    var rtmToken: String? = null


    var userNumber: String? = null

    /**
     * The handler is built with this activity when the field initializes, before onCreate.
     */
    val mRtcEventHandler: IRtcEngineEventHandler = RtcEventHandler(this)

    /**
     * Call only while mRtcEngine is set. The channel is left before the engine is destroyed, and
     * the field is then nulled, so a second call here throws on the `!!`.
     */
    private fun leaveChannel() {
        mRtcEngine!!.leaveChannel()
        RtcEngine.destroy()
        mRtcEngine = null
    }


    private var isInroom: Boolean = true
    private var otherStreamId: String = ""
    private var callTimelong: Long = 0


    var otherPackageName: String? = null

    override fun getJianhuangSuccess(jianhuang: JianghuangResponse) {
        // spam 0 does nothing, 1 flags the call and ends it, 2 shows the server's desc text, and
        // any other value is ignored.
        if (jianhuang.spam == 0) {

        } else if (jianhuang.spam == 1) {
            JianhuangDialag(this@VideoTalkActivity2).show()
            // The peer is told about the review before the local call is torn down.
            sendjianhuangZegoMessage("jianHuangReview") //告诉对方需要respone视频视
            // Billing ends 20000 ms (20 s) later, while the dialog stays up. If mBigVideoLiveView
            // is null, the safe call skips scheduling and billing is not ended here.
            mBigVideoLiveView?.postDelayed({
                setEndBillingData()

            }, 20000)

        } else if (jianhuang.spam == 2) {
            showToast(jianhuang.desc)
        }

    }

    /**
     * s is the answer code sent to the peer. Only "4" and "9" set a status text, and other codes
     * leave status unset.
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

        // The local record is saved before the command is sent and before logoutRoom runs.
        videoCallDuaringEntity.save()
        // The sender is the local user's uuid, and recieveruuid from the incoming command fills
        // both receiver slots.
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
        // The template turns a null otherPackageName into the text "null" before the key lookup.
        var appkey = PackageNameKey.getAppKey("${otherPackageName}")
        val cvideoCallRoomsuuid = videoTransCommand?.recieveruuid  //TODO 打给别人 videotransCommand里面的recieveruuid 代表是对方的
        // In videoTransCommand, recieveruuid is the other party's id, so the reply goes back to
        // the caller.
        JMessageClient.sendSingleTransCommand(cvideoCallRoomsuuid, appkey, messagesendstr, AnserCallResultCallback())
        // If status was never set, toString() on null passes "null".
        logoutRoom(videoCallDuaringEntity.status.toString(), videoCallDuaringEntity)
    }

    /**
     * videoTalkActivity is a static handle to the running call screen, so outside code can end
     * billing without holding the activity.
     */
    companion object {
        val TAG = VideoTalkActivity2::class.simpleName
        var videoTalkActivity: VideoTalkActivity2? = null
        var contVIPCost = 0.9
            /**
             * Other classes can read contVIPCost, but only this class can change it.
             */
            private set

        /**
         * This does nothing when no activity is registered, and any exception from ending billing
         * is swallowed.
         */
        fun setEndBillingData() {
            try {
                videoTalkActivity?.setEndBillingData()
            } catch (e: Exception) {
            }

        }


    }

}
