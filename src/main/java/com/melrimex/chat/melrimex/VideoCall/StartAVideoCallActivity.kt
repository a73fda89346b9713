/*
 * Runs the caller's side of a one-to-one video call: the companion object checks permissions,
 * balance and the callee's online status, asks the server to create a call record, and sends the
 * callee a custom invitation message through JMessageClient. The activity then shows a ringing
 * screen with a looping ringtone and an optional video or image backdrop. It ends in one of three
 * ways: a 30-second timeout, a cancel by the user, or a command event from the callee. The
 * companion fields myUserBaseBean, userBaseBeancompanion and coastCountcompanion are static state
 * shared by the call-starting path and this screen, so startVideoCall must run before the
 * invitation is sent.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import cn.valvavik.im.ui.chat.mvp.StartAVideoCallContract
import cn.valvavik.im.ui.chat.mvp.StartAVideoCallPresenter
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.callback.GetUserInfoCallback
import cn.jpush.im.android.api.event.CommandNotificationEvent
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.android.eventbus.EventBus
import cn.jpush.im.api.BasicCallback
import cn.jzvd.JZMediaManager
import cn.jzvd.JZVideoPlayer
import cn.jzvd.JZVideoPlayerManager

import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoStartCallBean
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityStartAvideoCallBinding
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.entity.MyCallEndEvent
import com.melrimex.chat.melrimex.gen.VideoCallDuaringEntity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.VideoTransCommand
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.anchor.AnchorDetailActivity
import com.melrimex.chat.melrimex.ui.anchor.UserDetailActivity
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.ui.login.LoginActivity
import com.melrimex.chat.melrimex.ui.message.ChatActivity
import com.melrimex.chat.melrimex.ui.mine.DiamondActivity
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.MyWeekHashMap
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.view.MyJzPalyerVolumeStandard
import com.melrimex.chat.melrimex.view.PrefUtil
import com.zego.zegoliveroom.ZegoLiveRoom

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_start_avideo_call.*

import pub.devrel.easypermissions.EasyPermissions

/**
 * The presenter delivers the answer-call and background-video results back through the View
 * callbacks below; every exit route saves a VideoCallDuaringEntity record and then finishes the
 * activity.
 */
class StartAVideoCallActivity : BaseActivity<StartAVideoCallPresenter, ActivityStartAvideoCallBinding>(), StartAVideoCallContract.View {
    /**
     * Disposable for the one-second progress ticker started in initSartAnim; disposed in onDestroy
     * and by the ticker itself.
     */
    var timeTask: Disposable? = null

    override fun layoutId(): Int {
        return R.layout.activity_start_avideo_call
    }

    override fun doRequest() {
    }

    /**
     * Set once a cancel or timeout result has been handled, so that a late "type 1" command in
     * onEventMainThread does not open VideoTalkActivity for a call that has already ended.
     */
    private var cancelOrEnded = false

    companion object {
        var callfailetim: Int = 0
        /**
         * Caller profile saved by startVideoCall and read by sendAvideoCallMessage as the sender
         * uuid.
         */
        var myUserBaseBean: UserBaseBean? = null
        /**
         * Clears every stored preference, unbinds the socket, logs out of JMessageClient and sends
         * the user to LoginActivity. The steps inside the try run in order, and any exception is
         * swallowed. For example, a null webSocketDelegate throws at the first step, so the logout
         * and the navigation after it are skipped silently.
         */
        fun logOut(activity: Activity) {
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

        /**
         * Callee of the call now being started; sendVideo sets it and sendAvideoCallMessage reads
         * it as the receiver. It is static, so a second call attempt overwrites it.
         */
        var userBaseBeancompanion: UserBaseBean? = null
        /**
         * Per-minute price of the current call. -1 is the unset default, 0 means free, and
         * initSartAnim shows it on the ringing screen.
         */
        var coastCountcompanion: Int = -1


        /**
         * When isneedMcth is true, the callee's online state is queried first, and the call starts
         * only once that request succeeds; the response body itself is not read. A request error
         * shows its message as a toast and no call is made. Otherwise the call starts at once.
         */
        @SuppressLint("CheckResult")
        fun startVideoRQUST(callCost: Int, callee: UserBaseBean?, me: UserBaseBean, activity: Activity, isneedMcth: Boolean = false) {
            if (isneedMcth) {
                RetrofitManager.service.queryOnlineState(GetPersonInfo(callee?.uuid.toString()))
                        .compose(SchedulerUtil.ioToMain()).subscribe({
                            startVideoCall(callCost, callee, me, activity)
                        }, {
                            it.printStackTrace()
                            (activity as? Context)?.showToast(it.message.toString())
                        })
            } else {
                startVideoCall(callCost, callee, me, activity)

            }

        }

        /**
         * Entry point for starting a call. If any of the four storage, camera or audio permissions
         * is missing, it only requests them with request code 10000 and returns, so the caller
         * must try again after they are granted. A caller whose own onLine is "2" gets an error
         * toast instead. The JMessageClient user lookup only delays the next step: its result and
         * code are ignored, and startVideoRQUST runs in every callback.
         */
        @SuppressLint("CheckResult")
        fun startVideo(callCost: Int, callee: UserBaseBean?, me: UserBaseBean, activity: Activity, isneedMcth: Boolean = false) {
            if (!EasyPermissions.hasPermissions(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)) {
                EasyPermissions.requestPermissions(activity, "请开启权限", 10000, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            } else {
                if (me.onLine == "2") {
                    val endtalkerror = activity.getString(R.string.endtalk_error_)
                    (activity as? Context)?.showToast(endtalkerror)
                    return
                }
                JMessageClient.getUserInfo(callee?.uuid, "", object : GetUserInfoCallback() {
                    override fun gotResult(p0: Int, msg: String?, p2: UserInfo?) {
                        startVideoRQUST(callCost, callee, me, activity, isneedMcth)
                    }
                })
            }
        }


        /**
         * Stores the caller and price in the companion fields before sendVideo reads them. The
         * detail screen's online state is refreshed afterwards, whatever sendVideo decided.
         */
        @SuppressLint("CheckResult")
        fun startVideoCall(callCost: Int, userBaseBean: UserBaseBean?, me: UserBaseBean, activity: Activity) {
            myUserBaseBean = me
            coastCountcompanion = callCost
            sendVideo(userBaseBean, me, activity)

            if (activity is UserDetailActivity&&userBaseBean!=null) {
                activity.setOnlineState(userBaseBean )
            }
            if (activity is AnchorDetailActivity&&userBaseBean!=null){
                activity.setOnlineState(userBaseBean)
            }
        }

        /**
         * Chooses what to do from the callee's onLine value. "0", "4" and "5" send an offline
         * notice; "2" sends a busy notice; "3" opens the one-key matching screen. Any other value,
         * including a null callee, goes on to create the call.
         */
        @SuppressLint("CheckResult")
        private fun sendVideo(callee: UserBaseBean?, me: UserBaseBean, activity: Activity) {
            userBaseBeancompanion = callee
            //余额弹窗
            if (showDiamandDialog(me, activity)) return
            if (callee?.onLine != "0"
                    && callee?.onLine != "4"
                    && callee?.onLine != "5") {

                if (callee?.onLine == "2") {
                    // A missing type, or the literal string "null", falls back to the same toast
                    // as type "1".
                    if (callee?.type != null && callee?.type != "null") {
                        if (callee?.type == "1") {
                            (activity as? Context)?.showToast("主播当前正在通话忙碌中，已经提醒主播尽快回拨")
                        } else if (callee?.type == "0") {
                            (activity as? Context)?.showToast("用户当前正在通话忙碌中，已经提醒用户尽快回拨")
                        }
                    } else {
                        (activity as? Context)?.showToast("主播当前正在通话忙碌中，已经提醒主播尽快回拨")
                    }
                    // The callee is also sent a plain text message with one unread receipt
                    // requested. The message is posted on EventBus and, when the current screen is
                    // a chat, added to its list so it shows up immediately.
                    val message = JMessageClient.createSingleTextMessage(callee?.uuid, "", "对方向您发起了通话邀请，但您处于忙碌中无法接通，记得回拨哦")
                    var options: MessageSendingOptions = MessageSendingOptions()
                    message?.setUnreceiptCnt(1)
                    options.setNeedReadReceipt(true)
                    JMessageClient.sendMessage(message, options)
                    EventBus.getDefault().post(message)
                    if (activity is ChatActivity) {
                        activity.addMessageTop(message)
                    }
                } else {

                    if (callee?.onLine == "3") {
                        val intent = Intent(activity, Onekey_MatchingForUser2Activity::class.java)
                        intent.putExtra("onekey", true)
                        activity.startActivity(intent)
                    } else {
                        // With the unset price (-1), anchor settings are requested, but both
                        // handlers are empty. The price used in the branches below therefore stays
                        // at -1.
                        if (coastCountcompanion == -1)
                            RetrofitManager.service.getAchorSettings(GetPersonInfo("", callee?.uuid!!))
                                    .compose(SchedulerUtil.ioToMain())
                                    .subscribe({
                                    }, {
                                    })
                        // Null callee guard; it shows a toast and stops before any !! dereference
                        // of userBaseBeancompanion.
                        if (userBaseBeancompanion == null) {
                            (activity as? Context)?.showToast("No id ")
                            return
                        }
                        // A free call skips the second balance check. A paid call re-checks it,
                        // because the dialog may be the only outcome.
                        if (coastCountcompanion == 0) {
                            getCreateStreamData(me, ZegoStartCallBean(userBaseBeancompanion!!.uuid, me.uuid, System.currentTimeMillis().toString(), null), activity)
                        } else {
                            if (!showDiamandDialog(me, activity)) {
                                getCreateStreamData(me, ZegoStartCallBean(userBaseBeancompanion!!.uuid, me.uuid, System.currentTimeMillis().toString(), null), activity)
                            }
                        }

                    }
                }
            } else {
                if (callee?.type == null) {
                    (activity as? Context)?.showToast("主播当前不在线无法接听视频电话，已提醒主播尽快回拨")
                } else if (callee?.type == "1") {
                    (activity as? Context)?.showToast("主播当前不在线无法接听视频电话，已提醒主播尽快回拨")
                } else if (callee?.type == "0") {
                    (activity as? Context)?.showToast("该用户当前不在线无法接听视频电话，已提醒用户尽快回拨")
                }
                // Same notice flow as the busy branch, sent with the offline wording.
                val message = JMessageClient.createSingleTextMessage(callee?.uuid, "", "对方向您发起了通话邀请，但您处于离线无法接通，记得回拨哦")
                var options: MessageSendingOptions = MessageSendingOptions()
                message?.setUnreceiptCnt(1)
                options.setNeedReadReceipt(true)
                JMessageClient.sendMessage(message, options)
                EventBus.getDefault().post(message)
                if (activity is ChatActivity) {
                    activity.addMessageTop(message)
                }
            }


        }

        /**
         * Only callers of type "0" are checked, and a price of 0 skips the check. The test
         * balance*60/price < 60 uses integer division, so it holds when the balance is below one
         * minute's price. For example, balance 99 at price 100 gives 5940/100 = 59, so the dialog
         * shows and true is returned; balance 100 gives 60, so the call may go on. A null balance
         * counts as 0.
         */
        fun showDiamandDialog(me: UserBaseBean, activity: Activity): Boolean {
            var diamond = me.balance?.toLong()
            if (me.type == "0") {
                // a zero price means a free call, so no balance check is needed
                if (coastCountcompanion != 0 && (diamond ?: 0L) * 60 / coastCountcompanion < 60) {
                    dialogdimandShow(activity)
                    return true
                }
            }
            return false

        }

        /**
         * Does nothing if the activity is finishing. The dialog's confirm button opens the diamond
         * top-up screen, and any exception from show is swallowed.
         */
        fun dialogdimandShow(activity: Activity) {
            if (activity.isFinishing) {
                return
            }
            val dialog = RemindDiamandDialog(activity)
            dialog.setNoOnclickListener { }
            dialog.setYesOnclickListener {
                val addMoneyIntent = Intent(activity, DiamondActivity::class.java)
                activity.startActivity(addMoneyIntent)
            }
            try {
                dialog.show()
            } catch (e: java.lang.Exception) {
            }
        }

        /**
         * Registers the caller with ZegoLiveRoom, using the uuid as id and uuid plus userNumber as
         * name, before asking the server for a call record. The invitation goes out only when the
         * status is "0" and the channel id, room id and call record uuid are all non-null. The
         * call record uuid is passed as both the record id and the callTime field.
         */
        @SuppressLint("CheckResult")
        private fun getCreateStreamData(me: UserBaseBean, createStream: ZegoStartCallBean, activity: Activity) {
            PrefUtil.getInstance().userId = me.uuid
            PrefUtil.getInstance().userName = me.uuid + me.userNumber
            ZegoLiveRoom.setUser(PrefUtil.getInstance().getUserId(), PrefUtil.getInstance().getUserName())
            RetrofitManager.service.getZegoStartCallBean(createStream)
                    .compose(SchedulerUtil.ioToMain())
                    .subscribe({
                        if (it.status == "0") {
                            val token = it.result?.channeId
                            val roomID = createStream.roomid
                            val callRecordUuid = it.result?.callRecordUuid
                            if (token != null && roomID != null && callRecordUuid != null) {
                                sendAvideoCallMessage(roomID, createStream.roomName ?: "", callRecordUuid, callRecordUuid, it.result?.channeId)
                            }
                        }

                    }, {
                        it.printStackTrace()
                        (activity as? Context)?.showToast(it.message.toString())
                    })

        }

        /**
         * MyWeekHashMap returns a shared instance, so it is cleared before the invitation fields
         * are written; anything left from an earlier use would otherwise be sent along. The
         * receiver and sender uuids come from the companion fields set by startVideoCall. The
         * duration starts at "0", and the URL and ender fields are left empty.
         */
        fun sendAvideoCallMessage(roomid: String?, roomName: String?, callRecordUuid: String?, toString: String, channeId: String?) {
            val customMap = MyWeekHashMap.getInstance() as MutableMap<String, String?>
            customMap.clear()
            customMap["type"] = "VideoCall"
            customMap["roomId"] = roomid
            customMap["roomName"] = roomName
            customMap["callRecordUuid"] = callRecordUuid
            customMap["callTime"] = toString
            customMap["channeId"] = channeId
            customMap["senderuuid"] = myUserBaseBean?.uuid
            customMap["palyUrl"] = ""
            customMap["pushUrl"] = ""
            customMap["recieveruuid"] = userBaseBeancompanion?.uuid
            customMap["enderuuid"] = ""
            customMap["duaring"] = "0"
            var options: MessageSendingOptions = MessageSendingOptions()

            val message = JMessageClient.createSingleCustomMessage(userBaseBeancompanion?.uuid, null, customMap)
            message?.setUnreceiptCnt(1)
            options.setNeedReadReceipt(true)
            JMessageClient.sendMessage(message, options)

            message.setOnSendCompleteCallback(object : BasicCallback() {

                override fun gotResult(code: Int, desc: String?) {
                }
            }
            )
        }

        /**
         * Builds a new call from a JMessageClient UserInfo. The user name is used to fetch the
         * full profile, and a call starts only when the status is "0" and both profiles are
         * present. No online-state query is made (isneedMcth keeps its false default), and a null
         * user name does nothing.
         */
        fun startVideoCallwithUserInfo(videoCost: Int, userInfo: UserInfo?, myuserInfo: UserBaseBean?, waitingToAcceptActivity: Activity) {
            userInfo?.userName?.let { userName ->
                RetrofitManager.service.getPersonInfoData(GetPersonInfo(userName))
                        .compose(SchedulerUtil.ioToMain())
                        .subscribe({
                            if (it.status == "0") {
                                (it.result.userBase as? UserBaseBean)?.let { userBaseBean ->
                                    myuserInfo?.let { myInfo ->
                                        startVideoRQUST(videoCost, userBaseBean, myInfo, waitingToAcceptActivity)
                                    }
                                }
                            }
                        }, {
                            it.printStackTrace()
                        })
            }

        }
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(msg)
    }

    /**
     * Handles the presenter's reply to a cancel ("4") or timeout ("2"). It marks the call ended,
     * saves a record whose status text matches the case, and posts MyCallEndEvent. It then sends
     * the callee a transparent command carrying s, so the callee's side ends too, and finishes.
     */
    override fun setAnserCallResult(s: String, answerCall: ZegoAnswerCallResonseBean) {
        cancelOrEnded = true
        val effectEntity = VideoCallDuaringEntity()
        effectEntity.callRecordUuid = videoTransCommand1?.callRecordUuid
        effectEntity.during = ""
        if (s == "4") {
            effectEntity.status = getString(R.string.video_cancel_self)
        }
        if (s == "2") {
            val string = this?.resources?.getString(R.string.video_time_out)
            showToast(string ?: "")
            effectEntity.status = getString(R.string.video_time_out)
        }
        effectEntity.save()

        EventBus.getDefault().post(MyCallEndEvent(s))

        val videoCallCancel = VideoTransCommand(videoTransCommand1?.callRecordUuid, videoTransCommand1?.callTime.toString(), "", "", myInfoUserBaseBean?.uuid, userBaseBean1?.uuid, userBaseBean1?.uuid, "", s, "0", videoTransCommand1?.roodId, videoTransCommand1?.channeId,videoTransCommand1?.roomName)
        val json = Gson().toJson(videoCallCancel)
        JMessageClient.sendSingleTransCommand(userBaseBean1?.uuid, null, json, object : BasicCallback() {
            override fun gotResult(responseCode: Int, responseDesc: String?) {
            }
        })

        finish()

    }

    /**
     * Handles commands from the callee, decoded from JSON with Gson. Type "1" opens
     * VideoTalkActivity with the call and peer details, unless a cancel or timeout was already
     * handled; the screen finishes either way. Other types save a call record whose status comes
     * from the type, then finish. videoTransCommand1 must be set, because callTime is read with
     * !!.
     */
    fun onEventMainThread(event: CommandNotificationEvent) {
        val gson = Gson()
        val json = event.msg
        val videoTransCommand = gson.fromJson(json, VideoTransCommand::class.java)
        if (videoTransCommand.type == "1") {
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
            if (!cancelOrEnded)
                BaseActivity.startActivity(this, bundle, VideoTalkActivity::class.java)

            finish()
        } else {
            val effectEntity = VideoCallDuaringEntity()
            effectEntity.callRecordUuid = videoTransCommand1?.callRecordUuid
            effectEntity.during = ""
            if (videoTransCommand.type == "2") {
                val string = this?.resources?.getString(R.string.video_refuse)
                showToast(string ?: "")
                effectEntity.status = getString(R.string.video_refuse)
            } else if (videoTransCommand.type.equals("2")) {
                val string = this?.resources?.getString(R.string.video_time_out)
                showToast(string ?: "")
                effectEntity.status = getString(R.string.video_time_out)
            } else if (videoTransCommand.type.equals("7")) {
                // For type "7", the status text depends on the local user's type: type "1" shows a
                // fixed notice, type "0" shows the video_refuse3 string.
                if (myInfoUserBaseBean?.type=="1"){
                    showToast("对方尝试向您发起通话邀请，但由于对方钻石余额不足，无法正常发起")
                    effectEntity.status =getString(R.string.video_refuse3)
                }
                if (myInfoUserBaseBean?.type=="0"){
                    val string = this?.resources?.getString(R.string.video_refuse3)
                    showToast(string ?: "")
                    effectEntity.status = getString(R.string.video_refuse3_self)
                }
            }
            effectEntity.save()
            finish()

        }
    }

    /**
     * Both intent extras are required: the non-null casts throw if "userBaseBeancompanion" or
     * "videoTransCommand1" is missing. The screen is kept on for the whole ring. The background
     * video is requested from the presenter, and the timeout runnable is posted 30000 ms ahead.
     */
    override fun initView(savedInstanceState: Bundle?) {
        window.setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        userBaseBean1 = this.intent.getSerializableExtra("userBaseBeancompanion") as UserBaseBean
        videoTransCommand1 = this.intent.getSerializableExtra("videoTransCommand1") as VideoTransCommand
        myInfoUserBaseBean = getUserBaseBean()
        userBaseBean1?.uuid?.let { presenter?.requsetBackGroudVideo(it) }
        GlideApp.with(this).load(userBaseBean1?.headImg).placeholder(R.drawable.header).error(R.drawable.header).circleCrop().into(ivIcon)
        tvName.text = userBaseBean1?.nickName
        ivCancel.setOnClickListener(this)
        // The ringtone is created and started once. It is registered in QlApplication.mMediaList,
        // and when it completes it restarts and switches to looping.
        if (musicPlayer == null) {
            musicPlayer = MediaPlayer.create(this, R.raw.wechat)
            musicPlayer?.let {
                QlApplication.mMediaList.add(it) }
            musicPlayer!!.start()
        }

        musicPlayer!!.setOnCompletionListener {
            musicPlayer!!.start()
            musicPlayer!!.setLooping(true)
        }

        ivCancel.postDelayed(runnable, 30000)
        initSartAnim()
    }

    /**
     * Only callers of type "0" see the price row, text and progress bar. The price shown is the
     * static coastCountcompanion, so it reflects whatever startVideoCall last stored.
     */
    private fun initSartAnim() {
        if (myInfoUserBaseBean?.type == "0") {
            val costTimeLayout = findViewById<LinearLayout>(R.id.call_cost_layout)
            costTimeLayout.visibility = View.VISIBLE
            val talkingFor = findViewById<TextView>(R.id.tvState)
            talkingFor.text = "正在为您连接通话中"
            val callTimeProgress = findViewById<ProgressBar>(R.id.call_time_progress)
            callTimeProgress.visibility = View.VISIBLE
            val callCostNoVip = findViewById<TextView>(R.id.call_cost_novip)
            callCostNoVip.text = "${coastCountcompanion}钻石/分钟"
            // Flowable.interval emits 0, 1, 2… one second apart, starting after the first second,
            // and each value becomes the progress. On value 31 the ticker disposes itself, at
            // about 32 seconds, just after the 30-second timeout.
            timeTask = Flowable.interval(1, TimeUnit.SECONDS).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { aLong ->
                        callTimeProgress.progress = aLong.toInt()
                        if (aLong > 30) {
                            timeTask?.dispose()
                        }
                    }
        }
    }

    private var musicPlayer: MediaPlayer? = null

    /**
     * Teardown order: stop the sounds, remove the pending timeout so it cannot fire on a dead
     * screen, clear isOn, and stop the ticker. The shared user info is refreshed before all of
     * this.
     */
    override fun onDestroy() {
        BaseActivity.getUserMine(QlApplication.getContext())
        stopMusic()
        ivCancel.removeCallbacks(runnable)
        isOn = false
        timeTask?.dispose()
        super.onDestroy()
    }


    /**
     * Stops the ringtone, catching the IllegalStateException a released player throws. It then
     * pauses and completes any playing JZ video player and lets QlApplication clean up its media
     * players.
     */
    private fun stopMusic() {
        try {
            if (musicPlayer?.isPlaying!!) {
                musicPlayer?.stop()
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
        try {
            if (JZMediaManager.isPlaying()) {
                JZMediaManager.pause()
                JZVideoPlayerManager.completeAll()

            }
        } catch (e: Exception) {
        }
        QlApplication.mediaplayercleer()
    }


    /**
     * Local user, callee and call command. initView fills them from the intent extras and shared
     * storage, and every handler below reads them.
     */
    var myInfoUserBaseBean: UserBaseBean? = null
    var userBaseBean1: UserBaseBean? = null
    var videoTransCommand1: VideoTransCommand? = null


    /**
     * Guards the timeout runnable. onDestroy clears it so a late run sends no timeout request.
     */
    var isOn = true

    /**
     * Fires 30 s after initView and asks the presenter to mark the call timed out ("2"). The reply
     * comes back through setAnserCallResult, which ends the screen.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            if (isOn) {
                //超时请求
                presenter?.getAnswerCallData("2", ZegoAnswerCallBean("2", myInfoUserBaseBean?.uuid, videoTransCommand1?.callRecordUuid, "1", videoTransCommand1?.roodId))
            }
        }
    }

    override fun createPresenter(): StartAVideoCallPresenter {
        return StartAVideoCallPresenter(this)
    }

    /**
     * The cancel button sends answer code "6" with result tag "4". setAnserCallResult then records
     * the call as cancelled by the caller.
     */
    override fun onClick(p0: View?) {
        when (p0) {
            ivCancel -> presenter?.getAnswerCallData("4", ZegoAnswerCallBean("6", myInfoUserBaseBean?.uuid, videoTransCommand1?.callRecordUuid, "1", videoTransCommand1?.roodId))
        }

    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Back finishes through the superclass, then clicks the cancel button, so leaving by back
     * still sends the cancel request to the server.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        ivCancel.performClick()
    }

    /**
     * A URL ending in .jpg or .png, or an empty one, shows a static backdrop image; an empty URL
     * leaves the placeholder. Any other URL is played as a video through the application's proxy
     * URL. The video is restarted by clicking its start button each time it completes, so it plays
     * in a loop.
     */
    override fun getBackVideoSucess(string: String) {


        if (string.endsWith(".jpg") || string.endsWith(".png") || string == "") {
            myVideoBg.visibility = View.GONE
            backimage?.visibility = View.VISIBLE
            if (string.length > 0)
                GlideApp.with(this).load(string).placeholder(R.drawable.video_call).error(R.drawable.video_call).into(backimage)
        } else {
            if (musicPlayer == null) {
                musicPlayer = MediaPlayer.create(this, R.raw.wechat)
                musicPlayer?.let { QlApplication.mMediaList.add(it) }
            }

            myVideoBg.visibility = View.VISIBLE
            myVideoBg.setTouchMode(false)
            backimage?.visibility = View.GONE
            val proxy = QlApplication.getProxy(this)
            val proxyUrl = proxy?.getProxyUrl(string)
            myVideoBg.isClickable = false
            myVideoBg.setUp(proxyUrl, 2)
            JZVideoPlayer.setVideoImageDisplayType(2)
            myVideoBg.startVideo()
            myVideoBg.setOnCompleterLister(object : MyJzPalyerVolumeStandard.OnCompleterLister {
                override fun oncomplete() {
                    myVideoBg.startButton.performClick()
                }
            })
        }
    }

    /**
     * When the backdrop request fails, the static image is shown, and the ringtone is created and
     * started only if none exists yet.
     */
    override fun getBackVideoFailed(string: String) {
        myVideoBg.visibility = View.GONE
        backimage?.visibility = View.VISIBLE
        if (musicPlayer == null) {
            musicPlayer = MediaPlayer.create(this, R.raw.wechat)
            musicPlayer?.let { QlApplication.mMediaList.add(it) }
            musicPlayer!!.start()
        }
    }


    fun AutoWatingCall() {
    }

}
