/*
 * Runs the caller's side of an outgoing video or voice call. The companion code gates the call on
 * permissions, stop status, online state and diamond balance, and fetches the callee's rate when
 * it is unknown. It then requests stream creation and hands the response to CreateStreamConsumer.
 * The activity shows the ringing screen with a looping ringtone and the callee's background video
 * or image, and waits for JMessage commands from the callee. An answer opens VideoTalkActivity2 or
 * AudioTalkActivity; refusal, timeout or cancel saves a VideoCallDuaringEntity and finishes. Both
 * sides share the companion fields isVideoTalks, coastCountcompanion, userBaseBeancompanion,
 * myUserBaseBean and mLoging.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import cn.valvavik.im.ui.chat.mvp.StartAVideoCallContract
import cn.valvavik.im.ui.chat.mvp.StartAVideoCallPresenter
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.CommandNotificationEvent
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.android.eventbus.EventBus
import cn.jpush.im.api.BasicCallback
import cn.qqtheme.framework.util.LogUtils

import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoStartCallBean
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.base.baseMvp.LoadingDialog
import com.melrimex.chat.melrimex.databinding.ActivityStartAvideoCallBinding
import com.melrimex.chat.melrimex.dialog.TuiJianDialag
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.dvl.listvideo.ListVideoView
import com.melrimex.chat.melrimex.entity.MyCallEndEvent
import com.melrimex.chat.melrimex.gened.VideoCallDuaringEntity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.Limit
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.VideoTransCommand
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.ui.login.LoginActivity
import com.melrimex.chat.melrimex.ui.message.ChatActivity
import com.melrimex.chat.melrimex.ui.mine.ChatRoomVoiceActivity
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.MyWeekHashMap
import com.melrimex.chat.melrimex.utils.PackageNameKey
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.view.PrefUtil
import com.umeng.analytics.MobclickAgent

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_start_avideo_call.*

import pub.devrel.easypermissions.EasyPermissions

import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Implements StartAVideoCallContract.View. The presenter reports background-video results and
 * answer-call results back through the overrides below. Companion members run without any instance
 * of this screen.
 */
class StartAVideoCall2Activity : BaseActivity<StartAVideoCallPresenter, ActivityStartAvideoCallBinding>(), StartAVideoCallContract.View {


    /**
     * Callee read from the intent in initView; its uuid, name, avatar and package feed the
     * background-video request, the UI and the commands sent back.
     */
    var userBaseBean1: UserBaseBean? = null

    /**
     * Signed-in user from getUserBaseBean(). Its uuid identifies the caller in answer-call
     * requests, and type "0" turns on the cost display in initSartAnim.
     */
    var myInfoUserBaseBean: UserBaseBean? = null
    /**
     * Call record from the intent. It supplies callRecordUuid, roodId, callTime, channeId and
     * roomName to requests, saved records and forwarded commands.
     */
    var videoTransCommand1: VideoTransCommand? = null

    /**
     * Set first thing in setAnserCallResult. The answered branch of onEventMainThread checks it so
     * a call already cancelled or timed out never opens the talk screen.
     */
    private var cancelOrEnded: Boolean = false

    /**
     * Ringback player created from R.raw.wechat and registered in QlApplication.mMediaList, so
     * stopMusic's app-wide cleanup can reach it.
     */
    private var musicPlayer: MediaPlayer? = null
    /**
     * Posted on ivCancel with a 20 s delay by initView. If it fires while isOn, it reports the
     * unanswered call as a timeout. onDestroy removes it and clears isOn, so a run that slips
     * through does nothing.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            // 20秒无人接听，按超时挂断
            if (isOn) {
                // The tag "9" here and "4" in onClick are the two values setAnserCallResult checks
                // as s. This path ends as a time-out record and a toast.
                presenter?.getAnswerCallData("9", ZegoAnswerCallBean("2", myInfoUserBaseBean?.uuid, videoTransCommand1?.callRecordUuid, "1", videoTransCommand1?.roodId))
            }
        }
    }
    /**
     * Guard for the timeout runnable; only onDestroy clears it.
     */
    var isOn = true


    override fun doRequest() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Keeps the screen awake for the whole ringing period.
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Both extras are required. A plain as-cast of a missing extra throws, so whoever starts
        // this screen must put both.
        userBaseBean1 = intent.getSerializableExtra("userBaseBeancompanion") as UserBaseBean
        videoTransCommand1 = intent.getSerializableExtra("videoTransCommand1") as VideoTransCommand

        // isVideoTalks is the companion field set during call setup, not an intent extra. The
        // label follows the most recent call configured in this process.
        if (isVideoTalks) {
            tvState.setText("邀请您进行视频通话...")
        } else {
            tvState.setText("邀请您进行语音通话...")
        }

        myInfoUserBaseBean = getUserBaseBean()

        // The result comes back through getBackVideoSucess or getBackVideoFailed. A null uuid
        // skips the request, so neither runs and only the cover stays.
        userBaseBean1?.uuid?.let { presenter?.requsetBackGroudVideo(it) };

        GlideApp.with(this)
                .load(userBaseBean1?.headImg)
                .placeholder(R.drawable.header)
                .error(R.drawable.header)
                .circleCrop()
                .into(ivIcon)

        tvName.text = userBaseBean1?.nickName
        ivCancel.setOnClickListener(this)

        // The player is built only once here. Registering it in mMediaList lets
        // QlApplication.mediaplayercleer release it with the others.
        if (musicPlayer == null) {
            musicPlayer = MediaPlayer.create(this, R.raw.wechat);
            if (null != musicPlayer) {
                QlApplication.mMediaList.add(musicPlayer!!);
            }
            musicPlayer!!.start()
        }
        // After the first full play, the player restarts and switches to looping, so later plays
        // repeat without calling this listener again.
        musicPlayer!!.setOnCompletionListener {
            musicPlayer!!.start();
            musicPlayer!!.isLooping = true
        }

        // 20 * 1000 = 20000 ms before the timeout runnable fires.
        ivCancel.postDelayed(runnable, (20 * 1000).toLong())

        initSartAnim()
    }

    /**
     * Holds the progress subscription so it can be stopped early in onDestroy.
     */
    var timeTask: Disposable? = null
    /**
     * Runs only for users of type "0". Shows the per-minute rate from coastCountcompanion, e.g. 10
     * gives "10钻石/分钟". Advances call_time_progress once per second on the main thread. Ticks run
     * 0, 1, 2 …; the first tick above 20 is 21, which sets the bar and then disposes the timer.
     */
    private fun initSartAnim() {
        if (myInfoUserBaseBean?.type == "0") {
            call_cost_layout.visibility = View.VISIBLE
            tvState.text = "正在为您连接通话中"
            call_time_progress.visibility = View.VISIBLE
            var mCostCount = coastCountcompanion
            call_cost_novip.setText(mCostCount.toString() + "钻石" +
                    "/分钟")
            timeTask = Flowable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(Consumer {
                call_time_progress.progress = it.toInt()
                if (it > 20) {
                    timeTask?.dispose()
                }
            })
        }
    }

    /**
     * Teardown order keeps late callbacks quiet. Music stops, the timeout runnable is removed and
     * isOn cleared, then the progress timer is disposed.
     */
    override fun onDestroy() {
        BaseActivity.getUserMine(QlApplication.context)
        stopMusic()
        ivCancel.removeCallbacks(runnable)
        isOn = false
        timeTask?.dispose()
        super.onDestroy()
    }

    /**
     * isPlaying and stop throw IllegalStateException on a player in a bad state; that is caught
     * here. The application-level cleanup still runs afterwards.
     */
    private fun stopMusic() {
        try {
            val playing = musicPlayer?.isPlaying
            if (playing!!) {
                musicPlayer?.stop()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        QlApplication.mediaplayercleer()
    }

    override fun createPresenter(): StartAVideoCallPresenter {
        return StartAVideoCallPresenter(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_start_avideo_call
    }


    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(this, msg)
    }

    /**
     * Cancel sends tag "4", which setAnserCallResult records as cancelled by the caller. onStop
     * reaches the same path through performClick.
     */
    override fun onClick(v: View?) {
        if (v == ivCancel) {
            presenter?.getAnswerCallData("4", ZegoAnswerCallBean("6", myInfoUserBaseBean?.uuid, videoTransCommand1?.callRecordUuid, "1", videoTransCommand1?.roodId))
        }
    }


    /**
     * Handles the presenter's reply to a cancel or timeout. It marks the call ended and saves a
     * record: "4" means self-cancel, "9" means timeout with a toast, and any other s saves with no
     * status. It sets iscancleed so onStop won't cancel again, and posts MyCallEndEvent(s). Then
     * it forwards s inside a VideoTransCommand to the callee and finishes.
     */
    override fun setAnserCallResult(s: String, answerCall: ZegoAnswerCallResonseBean) {
        cancelOrEnded = true
        val entity = VideoCallDuaringEntity()
        entity.callRecordUuid = videoTransCommand1?.callRecordUuid
        entity.during = ""
        if (s == "4") {
            entity.status = getString(R.string.video_cancel_self)
            iscancleed = true
        }
        if (s == "9") {
            showToast(this, (getString(R.string.video_time_out)))
            entity.status = getString(R.string.video_time_out)
            iscancleed = true
        }
        entity.save()

        EventBus.getDefault().post(MyCallEndEvent(s))
        // Sender is this user and receiver the callee. s travels inside the command, so the callee
        // sees the same tag this side recorded.
        val command = VideoTransCommand(videoTransCommand1?.callRecordUuid, "${videoTransCommand1?.callTime}", "", "",
                myInfoUserBaseBean?.uuid,
                userBaseBean1?.uuid,
                userBaseBean1?.uuid,
                "",
                s, "0", videoTransCommand1?.roodId, videoTransCommand1?.channeId, videoTransCommand1?.roomName
        )
        var content = Gson().toJson(command)
        // The send result is ignored. The screen finishes whether or not the command is delivered.
        JMessageClient.sendSingleTransCommand(userBaseBean1?.uuid, null, content, object : BasicCallback() {
            override fun gotResult(p0: Int, p1: String?) {
            }
        })
        finish()
    }

    /**
     * Set just before the talk screen is opened, so the onStop that follows finish does not cancel
     * an answered call.
     */
    var isInTalk = false

    /**
     * Parses each command notification's JSON into a VideoTransCommand. Type "1" means the callee
     * answered; every other type is treated as the call ending without a conversation.
     */
    fun onEventMainThread(event: CommandNotificationEvent) {

        var command = Gson().fromJson(event.msg, VideoTransCommand::class.java);
        // 对方已接听，进入通话页面
        if (command.type == "1") {
            val bundle = Bundle()
            bundle.putString("headImg", userBaseBean1?.headImg)
            bundle.putString("nickName", userBaseBean1?.nickName)
            bundle.putString("type", "0")
            bundle.putString("isVip", userBaseBean1?.isVip)
            bundle.putString("callTime", videoTransCommand1!!.callTime)
            bundle.putString("callRecordUuid", videoTransCommand1?.callRecordUuid)
            bundle.putString("sessionId", videoTransCommand1?.roodId)
            bundle.putString("roomName", videoTransCommand1?.roomName)
            bundle.putString("initiatorUuid", myInfoUserBaseBean?.uuid)
            bundle.putString("targetUuid", userBaseBean1?.uuid)
            bundle.putSerializable("videoTransCommand", command)
            intent.putExtras(bundle)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // The talk screen is chosen by the shared isVideoTalks flag. The cancelOrEnded check
            // drops an answer that arrives after this side has already cancelled or timed out.
            if (isVideoTalks) {
                if (!cancelOrEnded) {
                    val intent = Intent(this, VideoTalkActivity2::class.java)
                    intent.putExtras(bundle)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                    isInTalk = true
                    finish()
                }
            } else if (!cancelOrEnded) {
                val intent = Intent(this, AudioTalkActivity::class.java)
                intent.putExtras(bundle)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                isInTalk = true
                finish()
            }
            return
        }

        // Non-answer types: "2" is a refusal and "9" a timeout. For "7", the record's status
        // depends on whether this user's type is "1" or "0". Any other type, or a "7" with another
        // user type, saves a record with no status and still finishes.
        val entity = VideoCallDuaringEntity()
        entity.callRecordUuid = videoTransCommand1?.callRecordUuid
        entity.during = ""
        if (command.type == "2") {
            showToast(this, (resources.getString(R.string.video_refuse)))
            entity.status = getString(R.string.video_refuse)
        } else if (command.type == "9") {
            showToast(this, (resources.getString(R.string.video_time_out)))
            entity.status = getString(R.string.video_time_out)
        } else if (command.type == "7") {
            if (myInfoUserBaseBean?.type == "1") {
                showToast(this, "对方尝试向您发起通话邀请，但由于对方钻石余额不足，无法正常发起")
                entity.status = getString(R.string.video_refuse3)
            }
            if (myInfoUserBaseBean?.type == "0") {
                showToast(this, (resources.getString(R.string.video_refuse3)))
                entity.status = getString(R.string.video_refuse3_self)
            }
        }
        // Set before finish so the onStop that follows does not send a second cancel.
        iscancleed = true
        entity.save()
        finish()
    }

    /**
     * True once this side has recorded the call's end, through a cancel reply or a received
     * refusal or timeout.
     */
    var iscancleed = false
    /**
     * Leaving the ringing screen without an answer or a recorded end, such as going home, cancels
     * the call through the same tag "4" path as the button.
     */
    override fun onStop() {
        super.onStop()
        if (!isInTalk && !iscancleed) {
            ivCancel.performClick()
        }
        if (iscancleed) {

        }
    }

    /**
     * Back is not passed to super.onKeyDown, so it does not take the default back path. The caller
     * leaves this screen through ivCancel.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false
        }
        return super.onKeyDown(keyCode, event)

    }

    /**
     * Decides by the returned string. A value ending in ".jpg" or ".png" is loaded into the cover.
     * An empty string shows the cover without loading anything. Anything else is treated as a
     * video URL and played muted behind the screen.
     */
    override fun getBackVideoSucess(string: String) {
        LogUtils.debug("12121212 getBackVideoSucess")
        if (string.endsWith(".jpg") || string.endsWith(".png") || string == "") {
            ijkPlayer.visibility = View.GONE
            sdvCover?.visibility = View.VISIBLE
            if (string.isNotEmpty()) {
                GlideApp.with(this)
                        .load(string)
                        .placeholder(R.drawable.video_call)
                        .error(R.drawable.video_call)
                        .into(sdvCover)
            }
        } else {
            if (!ijkPlayer.isPlaying) {
                prepareStartPlay(string)
            }
            // Only makes sure a ringtone player exists; it does not start it, since initView
            // already started the first one.
            if (musicPlayer == null) {
                musicPlayer = MediaPlayer.create(this, R.raw.wechat);
                if (null != musicPlayer) {
                    QlApplication.mMediaList.add(musicPlayer!!);
                }
            }
            ijkPlayer.visibility = View.VISIBLE
            sdvCover?.visibility = View.GONE
            ijkPlayer.isClickable = false
        }
    }

    /**
     * On failure the static cover is shown. The ringtone is created and started only if none
     * exists yet.
     */
    override fun getBackVideoFailed(string: String) {
        ijkPlayer.visibility = View.GONE
        sdvCover?.visibility = View.VISIBLE
        if (musicPlayer == null) {
            musicPlayer = MediaPlayer.create(this, R.raw.wechat);
            if (null != musicPlayer) {
                QlApplication.mMediaList.add(musicPlayer!!);
            }
            musicPlayer!!.start()
        }
    }

    /**
     * Plays the URL muted and looping with an async prepare. The cover is hidden only when the
     * first video frame renders, so it stays visible while buffering. The info listener returns
     * false, leaving the event unhandled.
     */
    private fun prepareStartPlay(url: String) {
        try {
            if (!ijkPlayer.isPlaying) {
                ijkPlayer.setVideoPath(url);
                ijkPlayer.mediaPlayer.setVolume(0F, 0f)
                ijkPlayer.mediaPlayer.setOnInfoListener { player, what, extra ->
                    if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                        sdvCover.visibility = View.GONE
                    }
                    false
                }
                ijkPlayer.setOnVideoProgressUpdateListener(ListVideoView.OnVideoProgressListener { progress, currentTime -> })
                ijkPlayer.setLooping(true)
                ijkPlayer.prepareAsync()
            }
        } catch (e: TypeCastException) {
            e.printStackTrace()
        }
    }

    /**
     * Background video playback is stopped whenever the screen is paused.
     */
    override fun onPause() {
        super.onPause()
        releasePlayer()
    }

    private fun releasePlayer() {
        ijkPlayer.stopPlayback()
    }

    companion object {

        /**
         * -1 means the callee's rate is unknown, 0 means a free call, and any other value is the
         * per-minute cost used by showDiamandDialog. startVideoCall sets it from the caller's
         * argument, and sendVideo may replace it with the server value.
         */
        var coastCountcompanion: Int = -1
        /**
         * Shared loading dialog shown in startVideo. Each early exit and error path in the setup
         * chain dismisses it.
         */
        internal var mLoging: LoadingDialog? = null

        /**
         * Current callee. sendVideo and startVideoCallwithUserInfo set it, and
         * sendAvideoCallMessage and the activity's intent flow read it.
         */
        var userBaseBeancompanion: UserBaseBean? = null

        /**
         * Caller stored by startVideoCall. It is read by sendAvideoCallMessage,
         * startVideoOrAudioActivity and the recommendation dialog.
         */
        var myUserBaseBean: UserBaseBean? = null

        /**
         * Clears the saved session keys and then all preferences. Then it unbinds the socket, logs
         * out of JMessage, opens LoginActivity and finishes other screens. An exception from any
         * step in the try block skips the steps after it.
         */
        internal fun logOut(activity: Activity) {
            SpUtil.put(activity, "userUuid", "")
            SpUtil.put(activity, "token", "")
            SpUtil.putUser(activity, "userBase", null)
            SpUtil.put(activity, "isLogin", false)
            SpUtil.put(activity, "userType", "")
            SpUtil.put(activity, "isVip", "0")
            SpUtil.put(activity, "isGatTimeLong", 0L)
            SpUtil.put(activity, "isLogin", false)
            SpUtil.clearAll(activity)
            try {
                MainActivity.webSocketDelegate!!.unBindSocket()
                JMessageClient.logout()
                BaseActivity.startActivity(activity, LoginActivity::class.java)
                activity.finish()
                QlApplication.finishAllNotLogin(LoginActivity::class.java)
            } catch (e: Exception) {

            }
        }

        @SuppressLint("CheckResult")
        fun startVideo(callCost: Int, callee: UserBaseBean?, me: UserBaseBean, activity: Activity, isneedMcth: Boolean, isVideoTalk: Boolean) {
            if (ChatRoomVoiceActivity.chatRoomVoiceActivity != null) {
                showToast(activity, "您正处在聊天室中,请退出聊天室")
                return
            }
            isVideoTalks = isVideoTalk
            mLoging = LoadingDialog(activity)
            mLoging!!.show()
            if (!EasyPermissions.hasPermissions(activity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.RECORD_AUDIO)) {
                EasyPermissions.requestPermissions(activity,
                        "请开启权限",
                        10000,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                mLoging?.dismiss()
                return
            }

            if (me.stopStatus == "1") {
                showToast(activity, "您被禁言")
                mLoging?.dismiss()
                return
            }
            if (callee?.stopStatus == "1") {
                showToast(activity, "对方被禁言")
                mLoging?.dismiss()
                return
            }
            // "2" is the same onLine value that sendVideo answers with busy messages, here checked
            // on the caller.
            if (me?.onLine == "2") {
                val string = activity.getString(R.string.endtalk_error_)
                showToast(activity, string)
                mLoging?.dismiss()
                return
            }
            startVideoRQUST(callCost, callee, me, activity, isneedMcth)

        }

        @SuppressLint("CheckResult")
        fun startVideoRQUST(callCost: Int, callee: UserBaseBean?, me: UserBaseBean, activity: Activity, isneedMcth: Boolean) {
            if (isneedMcth) {
                RetrofitManager.getService()!!.queryOnlineState(GetPersonInfo("${callee?.uuid}"))
                        .compose(SchedulerUtil.ioToMain())
                        .subscribe({ t ->
                            if (t?.status == "0") {
                                if (t.result.onLineDto.onLine != callee?.onLine) {
                                    callee?.onLine = t.result.onLineDto.onLine
                                }
                                if (callee?.onLine == "2") {
                                    if (activity is ChatActivity) {
                                        showToast(activity, "[提示]对方已在通话中")
                                    }
                                }
                                startVideoCall(callCost, callee, me, activity, isVideoTalks)
                            } else {
                                mLoging?.dismiss()
                                showToast(activity, t.message)
                            }
                        }, { t ->
                            mLoging?.dismiss()
                            showToast(activity, "查询在线状态失败")
                        })
            } else
                startVideoCall(callCost, callee, me, activity, isVideoTalks)
        }

        /**
         * true for a video call, false for a voice call. Set during setup and read later by this
         * activity and by sendAvideoCallMessage.
         */
        var isVideoTalks = true

        @SuppressLint("CheckResult")
        fun startVideoCall(callCost: Int, userBaseBean: UserBaseBean?, me: UserBaseBean, activity: Activity, isVideoTalk: Boolean) {
            isVideoTalks = isVideoTalk;
            myUserBaseBean = me
            coastCountcompanion = callCost
            sendVideo(userBaseBean, me, activity)
            if (activity is UserDetailActivity && userBaseBean != null) {
                activity.setOnlineState(userBaseBean);
            }
            if (activity is AnchorDetailActivity && userBaseBean != null) {
                activity.setOnlineState(userBaseBean)
            }
        }

        /**
         * VIP threshold factor used in showDiamandDialog: 60 * 0.9 = 54 seconds of affordable
         * talk.
         */
        val contVIPCost = 0.9

        @SuppressLint("CheckResult")
        private fun sendVideo(callee: UserBaseBean?, me: UserBaseBean, activity: Activity) {

            userBaseBeancompanion = callee

            if (coastCountcompanion != -1 && showDiamandDialog(me, activity)) {
                mLoging?.dismiss()
                return
            }

            if (callee?.onLine == "0" || callee?.onLine == "4" || callee?.onLine == "5") {
                mLoging?.dismiss()
                if (callee?.type == null) {
                    showToast(activity, "主播当前不在线无法接听视频电话，已提醒主播尽快回拨")
                } else if (callee?.type == "1") {
                    showToast(activity, "主播当前不在线无法接听视频电话，已提醒主播尽快回拨")
                } else if (callee?.type == "0") {
                    showToast(activity, "该用户当前不在线无法接听视频电话，已提醒用户尽快回拨")
                }
                // A null package name becomes the text "null" through the string template before
                // getAppKey sees it.
                var mPackageName = PackageNameKey.getAppKey("${callee?.packageName}" + "")
                var message = JMessageClient.createSingleTextMessage(callee!!.uuid, mPackageName, "对方向您发起了通话邀请，但您处于离线无法接通，记得回拨哦");
                var option = MessageSendingOptions()
                message?.setUnreceiptCnt(1)
                option.setNeedReadReceipt(true)

                JMessageClient.sendMessage(message, option)
                // The sent message is also posted on EventBus, and ChatActivity adds it to its
                // list, so the caller sees the notice locally.
                EventBus.getDefault().post(message)
                if (activity is ChatActivity) {
                    activity.addMessageTop(message)
                }
                // Only callers of type "0" get the recommendation dialog after reaching an offline
                // callee.
                if (me.type == "0") {
                    getTuiJianDatas(activity)
                }
                return
            }
            if (callee?.onLine == "2") {
                mLoging?.dismiss()
                if (callee?.type == null || callee?.type == "null") {
                    showToast(activity, "主播当前正在通话忙碌中，已经提醒主播尽快回拨")
                } else if (callee?.type == "1") {
                    showToast(activity, "主播当前正在通话忙碌中，已经提醒主播尽快回拨")
                } else if (callee?.type == "0") {
                    showToast(activity, ("用户当前正在通话忙碌中，已经提醒用户尽快回拨"))
                }

                var mPackageName = PackageNameKey.getAppKey("${callee?.packageName}" + "")
                val message = JMessageClient.createSingleTextMessage(callee!!.uuid, mPackageName, "对方向您发起了通话邀请，但您处于忙碌中无法接通，记得回拨哦")
                val option = MessageSendingOptions()
                message?.setUnreceiptCnt(1)
                option.setNeedReadReceipt(true)

                JMessageClient.sendMessage(message, option)
                EventBus.getDefault().post(message)

                if (activity is ChatActivity) {
                    activity.addMessageTop(message)
                }
                return
            }

            if (callee?.onLine == "3") {
                val intent = Intent(activity, Onekey_MatchingForUser2Activity::class.java)
                intent.putExtra("onekey", true)
                activity.startActivity(intent)
                mLoging?.dismiss()
                return
            }

            // -1 means the callee's rate is not known yet. The server value is divided by 5, so
            // content "50" gives 10. On failure the rate is set to 0 and the call is not placed.
            if (coastCountcompanion == -1) {
                RetrofitManager.getService()!!.getAchorSettings(GetPersonInfo("", callee?.uuid!!))
                        .compose(SchedulerUtil.ioToMain())
                        .subscribe({ t ->
                            if (t?.status == "0") {
                                coastCountcompanion = t.result.videoCost!!
                                coastCountcompanion = coastCountcompanion / 5
                                // Re-entering sendVideo with the new rate runs the balance check
                                // at the top. Integer division rounds down: a videoCost of 3 gives
                                // 0, which takes the free path.
                                sendVideo(callee, me, activity)
                            } else {
                                mLoging?.dismiss()
                                coastCountcompanion = 0
                                showToast(activity, t?.message)

                            }
                        }, { t ->
                            coastCountcompanion = 0
                            mLoging?.dismiss()
                            showToast(activity, t.message)
                        })
                return
            }

            if (userBaseBeancompanion == null) {
                showToast(activity, "No id ")
                mLoging?.dismiss()
                return
            }

            // A rate of 0 skips the balance check. Any other rate must pass showDiamandDialog
            // before the stream request.
            if (coastCountcompanion == 0) {
                //去创建流结构
                getCreateStreamData(me, ZegoStartCallBean(userBaseBeancompanion!!.uuid, "", "", if (isVideoTalks) "1" else "0"), activity)

            } else {

                if (showDiamandDialog(me, activity)) {
                    return
                } else {
                    //去创建流结构
                    getCreateStreamData(me, ZegoStartCallBean(userBaseBeancompanion!!.uuid, "", "", if (isVideoTalks) "1" else "0"), activity)
                }
            }

        }

        @SuppressLint("CheckResult")
        private fun getTuiJianDatas(activity: Activity) {
            RetrofitManager.getService()!!.getAutoRecommenderList(Limit("3"))
                    .compose(SchedulerUtil.ioToMain())
                    .subscribe { t ->
                        t?.result?.userDtos?.let { dialogTuiJianShow(activity, it) }
                    }
        }

        /**
         * Applies only to users of type "0", and a rate of 0 always passes. Seconds affordable =
         * balance * 60 / rate; VIP needs at least 54 and non-VIP at least 60. Example: balance 9
         * and rate 10 give 540 / 10 = 54, so a VIP passes and a non-VIP sees the dialog. A null
         * balance counts as 0. An isVip other than "0" or "1" passes.
         */
        fun showDiamandDialog(me: UserBaseBean, activity: Activity): Boolean {
            val time = me.balance?.toLong()
            if (me.type == "0") {
                // 免费通话无需检查余额
                if (coastCountcompanion == 0) {
                    return false
                }
                if (me.isVip == "1") {
                    val alltime: Long = if (time != null) {
                        time * 60
                    } else {
                        0
                    }
                    if ((alltime / coastCountcompanion) < (60 * contVIPCost)) {
                        dialogdimandShow(activity)
                        return true
                    }
                }

                if (me.isVip == "0") {
                    val alltime: Long = if (time != null) {
                        60 * time
                    } else {
                        0
                    }

                    if ((alltime / coastCountcompanion) < 60) {
                        dialogdimandShow(activity)
                        return true
                    }
                }
            }
            return false
        }

        /**
         * Picking a user starts a fresh startVideo to them with an online-state refresh. It reuses
         * the current coastCountcompanion and the stored caller; nothing happens if myUserBaseBean
         * is null.
         */
        internal fun dialogTuiJianShow(activity: Activity, data: List<UserBaseBean>) {
            if (activity.isFinishing) return
            val dialag = TuiJianDialag(activity, data)
            dialag.setAdapetClick(object : TuiJianDialag.adapterItemClickListener {
                override fun onItemClick(position: Int) {
                    myUserBaseBean?.let { startVideo(coastCountcompanion, data[position], it, activity, true, isVideoTalks) }
                }
            })
            // Exceptions from show are ignored.
            try {
                dialag.show()
            } catch (e: Exception) {

            }
        }

        /**
         * Yes finishes the given activity and sets MainActivity's currentIndex to 2; No does
         * nothing.
         */
        internal fun dialogdimandShow(activity: Activity) {
            if (activity.isFinishing) return
            val dialag = RemindDiamandDialog(activity)
            dialag.setNoOnclickListener(RemindDiamandDialog.onNoOnclickListener {

            })
            dialag.setYesOnclickListener(RemindDiamandDialog.onYesOnclickListener {
                activity.finish()
                MainActivity.baseInstance.currentIndex = 2
            })
            try {
                dialag.show()
            } catch (e: Exception) {

            }
        }

        @SuppressLint("CheckResult")
        private fun getCreateStreamData(me: UserBaseBean, createStream: ZegoStartCallBean, activity: Activity) {
            PrefUtil.getInstance().setUserId(me?.uuid)
            PrefUtil.getInstance().setUserName(me?.uuid + "" + me?.userNumber)
            RetrofitManager.getService()!!.getZegoStartCallBean(createStream)
                    .compose(SchedulerUtil.ioToMain())
                    .subscribe(CreateStreamConsumer(activity, me, createStream), { t ->
                        mLoging?.dismiss()
                        if (t is ExceptionHandle.ResponeThrowable) {
                            if (t.code == "20202" && !isVideoTalks) {
                                showToast(activity, "余额不足一分钟，请充值！")
                                return@subscribe
                            }

                            android.util.Log.e("#CreateStreamError", t.message.toString())
                            showToast(activity, "" + t.message)
                            if (t.code == "403" || t.code == "402" || t.code == "401" || t.code == "-1")
                                logOut(activity)
                        } else {
                            showToast(activity, t.message)
                        }
                    })
        }

        /**
         * MyWeekHashMap is a shared instance, so it is cleared first to avoid carrying keys over
         * from an earlier invite. The same map is sent to the callee and logged, without its
         * token keys, as the VIDEOCALLUMENG analytics event.
         */
        fun sendAvideoCallMessage(token: String?, roomName: String?, callRecordUuid: String?, toString: String, channeId: String?) {
            val map = MyWeekHashMap.getInstance();
            map.clear()
            if (isVideoTalks) {
                map["type"] = "VideoCall"
            } else {
                map["type"] = "VoiceCall"
            }
            // The same token value is stored under both "roomId" and "token", which are the two
            // keys left out of the analytics event.
            map["roomId"] = token
            map["roomName"] = roomName
            map["callTime"] = toString
            // channeId + "" turns a null into the text "null". That value is stored under both
            // "channeId" and "channelId".
            map["channeId"] = channeId + ""
            map["senderuuid"] = myUserBaseBean?.uuid
            map["palyUrl"] = ""
            map["pushUrl"] = ""

            // The receiver comes from userBaseBeancompanion, so setup must have stored the callee
            // before this runs.
            map["recieveruuid"] = userBaseBeancompanion?.uuid
            map["enderuuid"] = ""
            map["duaring"] = "0"
            map["callRecordUuid"] = callRecordUuid
            map["token"] = token
            map["channelId"] = channeId + ""
            var mPackageName = PackageNameKey.getAppKey("${userBaseBeancompanion?.packageName}" + "")

            val message = JMessageClient.createSingleCustomMessage(userBaseBeancompanion?.uuid, mPackageName, map)
            val option = MessageSendingOptions()
            message?.setUnreceiptCnt(1)
            option.setNeedReadReceipt(true)

            MobclickAgent.onEvent(QlApplication.context, "VIDEOCALLUMENG", map.filterKeys { it != "token" && it != "roomId" })

            JMessageClient.sendMessage(message, option)
            message.setOnSendCompleteCallback(object : BasicCallback() {
                // Any non-zero result code is written to the debug log; nothing else reacts to a
                // failed send.
                override fun gotResult(p0: Int, p1: String?) {
                    if (p0 != 0) {
                        LogUtils.debug("sendAvideoCallMessage failed: $p0 $p1")
                    }
                }
            })
        }

        /**
         * Builds the same bundle as the answered branch of onEventMainThread, plus token,
         * channelId, userNumber, rtmToken and the callee's package. videoTransCommand1 must be
         * non-null. A null rtmToken becomes the text "null". The screen is chosen by the shared
         * isVideoTalks.
         */
        internal fun startVideoOrAudioActivity(videoTransCommand1: VideoTransCommand?, token: String?, userBaseBeancompanion: UserBaseBean?, videoTalks: Boolean, activity: Activity, rtmToken: String?) {
            val bundle = Bundle()
            bundle.putString("headImg", userBaseBeancompanion?.headImg)
            bundle.putString("nickName", userBaseBeancompanion?.nickName)
            bundle.putString("type", "0")
            bundle.putString("isVip", userBaseBeancompanion?.isVip)

            bundle.putString("callTime", videoTransCommand1!!.callTime)
            bundle.putString("callRecordUuid", videoTransCommand1!!.callRecordUuid)
            bundle.putString("sessionId", videoTransCommand1!!.roodId)
            bundle.putString("roomName", videoTransCommand1!!.roomName)

            bundle.putString("initiatorUuid", myUserBaseBean?.uuid)
            bundle.putString("targetUuid", userBaseBeancompanion?.uuid)
            bundle.putSerializable("videoTransCommand", videoTransCommand1)
            bundle.putSerializable("token", token)
            bundle.putString("channelId", videoTransCommand1!!.channeId)
            bundle.putString("userNumber", myUserBaseBean?.userNumber)
            bundle.putString("rtmToken", rtmToken + "")
            bundle.putString("otherPackageName", userBaseBeancompanion?.packageName)

            if (isVideoTalks) {
                val intent = Intent(activity, VideoTalkActivity2::class.java)
                intent.putExtras(bundle)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            } else {
                val intent = Intent(activity, AudioTalkActivity::class.java)
                intent.putExtras(bundle)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity.startActivity(intent)
            }
        }

        /**
         * Uses the JMessage userName as the id to fetch the callee's profile. It stores the
         * profile as userBaseBeancompanion and starts the call without an online-state refresh. A
         * null userInfo or userName does nothing, fetch errors are ignored, and myuserInfo must be
         * non-null.
         */
        fun startVideoCallwithUserInfo(videoCost: Int, userInfo: UserInfo?, myuserInfo: UserBaseBean?, waitingToAcceptActivity: Activity) {
            userInfo?.userName?.let {
                RetrofitManager.getService()!!.getPersonInfoData(GetPersonInfo(it))
                        .compose(SchedulerUtil.ioToMain())
                        .subscribe({ t ->
                            userBaseBeancompanion = t?.result?.userBase
                            startVideo(videoCost, userBaseBeancompanion, myuserInfo!!, waitingToAcceptActivity, false, isVideoTalks)
                        }, {})
            }
        }

        var callfailetim = 0;

    }


}
