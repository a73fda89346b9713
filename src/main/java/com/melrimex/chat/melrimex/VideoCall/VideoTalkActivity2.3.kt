package com.melrimex.chat.melrimex.VideoCall

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.SurfaceView
import android.view.View
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import cn.valvavik.im.ui.chat.mvp.VideoTalkContract
import cn.valvavik.im.ui.chat.mvp.VideoTalkPresenter
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.eventbus.EventBus
import cn.tillusory.sdk.TiSDKManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.beauty.ZegoApiManager
import com.melrimex.chat.melrimex.databinding.ActivityVideoTalkBinding
import com.melrimex.chat.melrimex.entity.VideoCallEvent
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.model.bean.GreatAdventure
import com.melrimex.chat.melrimex.mvp.model.bean.VideoTransCommand
import com.melrimex.chat.melrimex.ui.adapter.VideoTalkAdvanceAdapter
import com.melrimex.chat.melrimex.utils.AppUtils
import com.melrimex.chat.melrimex.utils.GridSpacingItemDecoration
import com.melrimex.chat.melrimex.utils.SpUtil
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
import java.util.concurrent.TimeUnit

class VideoTalkActivity2 : BaseActivity<VideoTalkPresenter, ActivityVideoTalkBinding>(), VideoTalkContract.View {
    private val mRtcEventHandler: IRtcEngineEventHandler = object : IRtcEngineEventHandler() {
        override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
            // Agora delivers these callbacks off the main thread, so every view change is posted
            // to the UI thread.
            runOnUiThread { setupRemoteVideo(uid) }
        }

        override fun onUserOffline(uid: Int, reason: Int) {
            runOnUiThread { onRemoteUserLeft() }
        }

        override fun onUserMuteVideo(uid: Int, muted: Boolean) {
            runOnUiThread { onRemoteUserVideoMuted(uid, muted) }
        }
    }

    inner class MyRtmClientListener : RtmClientListener {

        override fun onConnectionStateChanged(state: Int, reason: Int) {
            runOnUiThread { Logger.e("rtm", "connectionState====$state") }
        }

        override fun onMessageReceived(message: RtmMessage, peerId: String) {
            runOnUiThread { Logger.e("rtm", "$peerId====${message.text}") }
        }

        override fun onTokenExpired() {}
    }

    var radio_mask: CheckBox? = null
    private var rtmToken: String? = null
    private var token: String? = null
    private var channelId: String? = null
    private var userNumber: String? = null
    private var mRtcEngine: RtcEngine? = null
    private var myRlview: MyRecyLview? = null

    override fun initView(savedInstanceState: Bundle?) {
        token = intent.getStringExtra("token")
        channelId = intent.getStringExtra("channelId")
        rtmToken = intent.getStringExtra("rtmToken")
        userNumber = intent.getStringExtra("userNumber")
        curentUuid =
            SpUtil.get(this, "userUuid", "") as String
        otherPackageName = try {
            intent.getStringExtra("otherPackageName")
        } catch (e: Exception) {
            null
        }

        // The beauty SDK manager is only taken when the running package matches package_name.
        // Otherwise tiSDKManager stays null.
        if (AppUtils.getPackageName(QlApplication.context).equals(QlApplication.context.getString(R.string.package_name))) {
            tiSDKManager = ZegoApiManager.getInstance().tiSDKManager
        }
        // The engine must be created before the profile, local video and join steps below, which
        // all dereference it with !!.
        mRtcEngine = RtcEngine.create(this, getString(R.string.agora_app_id), mRtcEventHandler)
        setupVideoProfile()
        // userNumber doubles as the Agora uid. A missing or non-numeric extra throws here.
        setupLocalVideo(
            userNumber!!.toInt()
        )
        joinChannel(token!!, channelId!!)
        QlApplication.instance!!.chatManager.also {
            mChatManager = it
        }
        mRtmClient = mChatManager!!.rtmClient
        mChatManager!!.loginRtm(rtmToken, getUserBaseBean()?.uuid, object : ResultCallback<Void> {
            override fun onSuccess(responseInfo: Void?) {}

            override fun onFailure(errorInfo: ErrorInfo?) {
                Logger.e("rtm", "login failed====$errorInfo")
            }
        })
        // The listener is registered after the login request is issued, without waiting for its
        // result.
        mClientListener = MyRtmClientListener()
        mChatManager!!.registerListener(mClientListener)

        // Throws if the intent has no extras or no VideoTransCommand under this key.
        videoTransCommand =
            intent.extras!!.get("videoTransCommand") as VideoTransCommand
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // FLAG_SECURE keeps the call out of screenshots and screen recordings.
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Stored statically so the companion's setEndBillingData can reach the live instance.
        videoTalkActivity = this
        initCtrls()
        crrentTime = System.currentTimeMillis()
        // Throws if no user base bean or balance is available.
        startBalcenvce = getUserBaseBean()?.balance!!
        if (savedInstanceState == null) {
            SpUtil.get(this, "Zego_init_sdk", false) as Boolean
        }
        scanUserType(userType)
        registerHeadsetPlugReceiver()
        // Falls back to 20 when no value has been saved.
        jianhuangTime = SpUtil.get(this, "jianhuang", 20) as Int
        // For type "0" events go to targetUuid. The mask, truth and gift controls are disabled and
        // the 30-tick progress bar runs.
        if (type == "0") {
            sendUuid = targetUuid
            EventBus.getDefault().post(VideoCallEvent(targetUuid))
            radio_mask?.isEnabled = false
            radio_mask?.visibility = View.GONE
            showtrue_Word?.isEnabled = false
            showGift2?.isEnabled = false
            initSartAnim()

        }
        // For type "1" events go to initiatorUuid instead.
        if (type == "1") {
            sendUuid = initiatorUuid
            EventBus.getDefault().post(VideoCallEvent(initiatorUuid))
            sccanUser()

        }
        initViewAdvacen()
        // Twenty seconds after start, the timeout is sent only while still in the room, unless
        // both userIsOtherIng and inTalk are set.
        mBigVideoLiveView?.postDelayed({
            if (!(userIsOtherIng && inTalk)) {
                if (isInroom) {
                    setTimerOutBeforeCallData()
                }
            }
        }, 20 * 1000)

    }

    private fun setupVideoProfile() {
        // Video is enabled before the encoder configuration is applied.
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

    private fun setupLocalVideo(myUserNumber: Int) {
        val container = findViewById<FrameLayout>(R.id.local_video_view_container)
        container.removeAllViews()
        container.setTag(myUserNumber)
        val surface = RtcEngine.CreateRendererView(baseContext)
        // Both videos are SurfaceViews. Media-overlay Z order keeps the local surface drawn above
        // the remote one.
        surface.setZOrderMediaOverlay(true)
        container.addView(surface)
        // The canvas is bound as local only when the number equals our own uid. Any other number
        // is rendered as a remote stream.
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
        // The uid tag is what onRemoteUserVideoMuted compares against, so it must match the uid
        // bound in the canvas above.
        surface.tag = uid
    }

    private fun joinChannel(token: String?, channelId: String?) {
        var token = token
        // A missing token throws here. An empty token is passed to the engine as null.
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

    fun onRemoteUserLeft() {
        val container = findViewById<FrameLayout>(R.id.remote_video_view_container)
        container.removeAllViews()
    }

    fun onRemoteUserVideoMuted(uid: Int, muted: Boolean) {
        val container = findViewById<FrameLayout>(R.id.remote_video_view_container)

        // Expects the surface added by setupRemoteVideo to be the container's only child. The tag
        // check makes mute events for any other uid leave it unchanged.
        val surfaceView = container.getChildAt(0) as SurfaceView
        val tag = surfaceView.tag
        if (tag != null && tag as Int == uid) {
            surfaceView.visibility = if (muted) View.GONE else View.VISIBLE
        }
    }

    private fun initSartAnim() {
        val pb = view?.findViewById<ProgressBar>(R.id.pb_time)
        pb?.visibility = View.VISIBLE
        var disposable: Disposable? = null

        // Ticks arrive once a second from 0. At tick 15 the bar shows 15 / 30 * 100 = 50, and the
        // last update is tick 29 (96). Tick 30 disposes the subscription. The first tick comes
        // after one second, so disposable is already assigned when the lambda reads it.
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
        // The adapter list always starts with this one entry, so it is never empty when bound.
        instructionsList.add(GreatAdventure("-1", "", "", 0))
        VideoTalkAdvanceAdapter(
            R.layout.video_talk_trueword_item,
            instructionsList
        ).also {
            videoTalkAdvanceAdapter = it
            if (userType == "1") {
                videoTalkAdvanceAdapter?.userName = targetInfo.nickname
            }
        }.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        myRlview?.setAdapter(videoTalkAdvanceAdapter)
    }

    companion object {
        var videoTalkActivity: VideoTalkActivity2? = null
        fun getTAG(): String? {
            return TAG
        }

        fun getContVIPCost(): Double {
            return contVIPCost
        }

        /**
         * A no-op when no instance is stored. Any exception thrown by the instance call is
         * swallowed.
         */
        fun setEndBillingData() {
            try {
                videoTalkActivity?.setEndBillingData()
            } catch (e: Exception) {

            }
        }
    }

    private var jianhuangTime: Int = 0
    private var mRtmClient: RtmClient? = null
    private var mClientListener: RtmClientListener? = null
    private lateinit var targetInfo: UserInfo
    private lateinit var curentUuid: String
    private var otherPackageName: String? = null
    private var videoTransCommand: VideoTransCommand? = null

    private var sendUuid: String? = null
    var showtrue_Word: ImageView? = null
    private var view: View? = null
    var videoTalkAdvanceAdapter: VideoTalkAdvanceAdapter? = null
    private val instructionsList = ArrayList<GreatAdventure>()
    var showGift2: ImageView? = null
    var isInroom: Boolean = false
    private var crrentTime: Long = 0
    private var startBalcenvce: Int = 0
    var userIsOtherIng: Boolean = false
    private var mChatManager: ChatManager? = null
    private var mBigVideoLiveView: VideoLiveView? = null
    var tiSDKManager: TiSDKManager? = null

}
