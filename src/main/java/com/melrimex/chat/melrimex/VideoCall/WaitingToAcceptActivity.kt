/*
 * Shows the incoming-call screen for a video or voice call. The call arrives as a serialized
 * VideoTransCommand plus a JSON UserInfo in the intent, and while waiting the screen loops a
 * ringtone over a background video or image. Accept, decline and a 20-second timeout all go
 * through the presenter's getAnswerCallData. setAnserCallResult then sends the reported tag either
 * to doaccept, which sends a command back to the caller over JMessage and opens the talk screen,
 * or to dorefuse, which saves the outcome and notifies the caller. Commands pushed by the caller
 * reach onEventMainThread, which records a cancel or timeout and closes the screen unless a
 * diamond dialog is open. Channel ids starting with "_4" take a separate path that never asks the
 * presenter to answer.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import cn.valvavik.im.ui.chat.mvp.WaitingToAcceptContract
import cn.valvavik.im.ui.chat.mvp.WaitingToAcceptPresenter
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.CommandNotificationEvent
import cn.jpush.im.android.api.model.UserInfo
import cn.jpush.im.android.eventbus.EventBus
import cn.jpush.im.api.BasicCallback

import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityWaitingToAcceptBinding
import com.melrimex.chat.melrimex.dialog.custom.RemindDiamandDialog
import com.melrimex.chat.melrimex.dvl.listvideo.ListVideoView
import com.melrimex.chat.melrimex.entity.MyCallEndEvent
import com.melrimex.chat.melrimex.gened.VideoCallDuaringEntity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.jpush.Logger
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.VideoTransCommand
import com.melrimex.chat.melrimex.ui.mine.Diamond2Activity
import com.melrimex.chat.melrimex.utils.AppUtils
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.view.PrefUtil

import java.io.Serializable

import kotlinx.android.synthetic.main.activity_waiting_to_accept.*

import pub.devrel.easypermissions.EasyPermissions

import tv.danmaku.ijk.media.player.IMediaPlayer

/**
 * Acts as the View of WaitingToAcceptContract: the presenter from createPresenter reports back
 * through the override callbacks, and the clicks from both buttons come in through onClick.
 */
class WaitingToAcceptActivity : BaseActivity<WaitingToAcceptPresenter, ActivityWaitingToAcceptBinding>(), WaitingToAcceptContract.View {
   /**
    * Left empty; every request is started from initView.
    */
   override fun doRequest() {

   }

   override fun layoutId(): Int {
      return R.layout.activity_waiting_to_accept
   }

   /**
    * The ringtone player. It is created lazily in three places, each guarded by a null check, so
    * only one player is created and registered in QlApplication.mMediaList.
    */
   private var musicPlayer: MediaPlayer? = null
   /**
    * Set in initView. Many later calls unwrap it with !!, so they assume initView has already run.
    */
   var videoTransCommand: VideoTransCommand? = null
   var isOn = true
   var userInfo: UserInfo? = null
   var myuserInfo: UserBaseBean? = null
   /**
    * Posted on ivDecline 20 s after initView. For "_4" channels it only closes the screen.
    * Otherwise, while isOn is still true, it sends tag "9" to the presenter, and the result
    * returns through setAnserCallResult.
    */
   var runnable = Runnable {
      if (videoTransCommand!!.channelId?.startsWith("_4")!!) {
         finish()
      } else if (isOn) {
         presenter?.getAnswerCallData("9", ZegoAnswerCallBean("2", userInfo?.userName,
            videoTransCommand?.callRecordUuid, "1", videoTransCommand?.channelId))
      }
   }

   companion object {
      //使用该方法可以在任何地方启动该页面,不用再查看该页面需要什么参数
      fun startWaitingToAcceptActivity(activity: Activity, userInfo: UserInfo, roomId: VideoTransCommand) {
        var intent = Intent();
         intent.setComponent(ComponentName(AppUtils.getPackageName(activity),
            "com.melrimex.chat.melrimex.VideoCall.WaitingToAcceptActivity"));
         intent.putExtra("VideoTransCommand", roomId as Serializable?)
         intent.putExtra("userInfo", userInfo.toJson())
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        activity.startActivity(intent)
      }
   }

   /**
    * Loads the cover only when bgResourceUrl is non-empty. Name and avatar are set whenever
    * userBase is present.
    */
   override fun getQuerPersonInfoSuccess(g: QueryUserBean) {
      if (g.userBase != null) {
         if (!g.userBase!!.bgResourceUrl.isNullOrEmpty()) {
            GlideApp.with(this).load(g.userBase.bgResourceUrl)
               .placeholder(R.drawable.video_call)
               .error(R.drawable.video_call)
               .into(sdvCover);
         }
         tvName.text = g.userBase?.nickName
         GlideApp.with(this)
            .load(g.userBase?.headImg)
            .placeholder(R.drawable.header)
            .error(R.drawable.header)
            .circleCrop()
            .into(ivIcon)
      }
   }

   /**
    * Only tag "1" leads to accepting. For example, if the timeout's tag "9" comes back, dorefuse
    * shows a timeout toast and closes the screen.
    */
   override fun setAnserCallResult(allTag: String, answerCall: ZegoAnswerCallResonseBean) {
      if (allTag == "1") {
         doaccept(answerCall.callTime, answerCall.token, answerCall.channelId, answerCall.rtmToken)
      } else {
         dorefuse(allTag)
      }
   }

   override fun showFailMessge(meg: String) {
      showToast(meg)
   }

   override fun showLoading() {
      showProgressOnActivty()
   }

   override fun hideLoading() {
      hideProgressOnActivty()
   }

   /**
    * The URL extension picks the path: "a/bg.png" is loaded into sdvCover, while "a/bg.mp4" shows
    * ijkPlayer, starts the ringtone if none exists yet and begins playback.
    */
   override fun getBackVideoSucess(vedioUri: String) {
      if (vedioUri.isEmpty()) {
         return
      }
      if (vedioUri.endsWith(".jpg") || vedioUri.endsWith(".png")) {
         ijkPlayer.visibility = View.GONE
         sdvCover?.visibility = View.VISIBLE
         GlideApp.with(this).load(vedioUri)
            .placeholder(R.drawable.video_call)
            .error(R.drawable.video_call)
            .into(sdvCover);
      } else {
         if (musicPlayer == null) {
            musicPlayer = MediaPlayer.create(this, R.raw.wechat)
            musicPlayer?.let {
               QlApplication.mMediaList.add(it)
               musicPlayer?.start()
            }
         }
         ijkPlayer.visibility = View.VISIBLE
         sdvCover?.visibility = View.GONE
         prepareStartPlay(vedioUri)
      }
   }

   /**
    * Coming back from Diamond2Activity closes any open diamond dialog, then the user data is
    * refreshed through getUserMine.
    */
   override fun onResume() {
      super.onResume()
      dialog?.dismiss()
      getUserMine(this)
   }

   /**
    * Stops the background video. onResume does not restart it.
    */
   override fun onPause() {
      super.onPause()
      releasePlayer()
   }

   /**
    * Stays 0 until the anchor settings load. It is used in the balance check on "_4" accepts.
    */
   private  var videoCost = 0

   /**
    * The cost label and the wait animation start only when videoCost is present in the response.
    */
   override fun getAchorSettingsDataSuccess(achorSetting: AchorSetting) {
      achorSetting.videoCost?.let {
         initSartAnim(it)
         videoCost = it
      }
   }

   /**
    * The per-minute cost is shown only to users whose type is "0", but the wait animation starts
    * for everyone. wait_anim must hold an AnimationDrawable, or the cast throws.
    */
   private fun initSartAnim(toString: Int) {
      if (myuserInfo?.type == "0") {
         call_cost_layout.visibility = View.VISIBLE
         call_cost_novip.text = toString.toString() + "钻石/分钟"
      }
      var startAnim = wait_anim.drawable as AnimationDrawable
      startAnim.start()
   }

   /**
    * If the background video fails, the screen falls back to the static cover and still starts the
    * ringtone.
    */
   override fun getBackVideoFailed(vedioUri: String) {
      ijkPlayer.visibility = View.GONE
      sdvCover?.visibility = View.VISIBLE
      if (musicPlayer == null) {
         musicPlayer = MediaPlayer.create(this, R.raw.wechat)
         musicPlayer?.let { QlApplication.mMediaList.add(it) }
         musicPlayer!!.start()
      }
   }

   override fun createPresenter(): WaitingToAcceptPresenter {
      return WaitingToAcceptPresenter(this)
   }

   override fun initView(savedInstanceState: Bundle?) {
      // Keeps the screen on, shows over the lock screen, dismisses the keyguard and turns the
      // screen on, so the call is visible on a locked device.
      window.setFlags(
         WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
         WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
      window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED)
      window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
      window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
      window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)

      // Reads the extras written by startWaitingToAcceptActivity. The cast on the command throws
      // if that extra is missing.
      userInfo = UserInfo.fromJson(intent.getStringExtra("userInfo"))
      myuserInfo = getUserBaseBean()
      videoTransCommand = intent.getSerializableExtra("VideoTransCommand") as VideoTransCommand
      if (intent.getIntExtra("is_from_notification", 0) == 1) {
         val content = resources.getString(R.string.is_home)
         showToast(content)
      }
      tvName.text = userInfo?.nickname
      GlideApp.with(this)
         .load(userInfo?.getExtra("headImg"))
         .placeholder(R.drawable.header)
         .error(R.drawable.header)
         .circleCrop()
         .into(ivIcon)
      // An empty nickname triggers a profile query, and getQuerPersonInfoSuccess then fills in the
      // name and avatar.
      if (userInfo?.nickname == "") {
         presenter?.getQuerPersonInfo(GetQueryPersonInfo("" + userInfo?.userName))
      }
      // Only the type "VideoCall" gets the video text; any other type gets the voice text.
      if (videoTransCommand!!.type.equals("VideoCall")) {
         tvState.text = "邀请你接受视频通话"
      } else {
         tvState.text = "邀请你接受语音通话"
      }
      ivDecline.setOnClickListener(this)
      // Both branches post the same 20,000 ms timeout. The runnable itself tells "_4" channels
      // apart.
      if (videoTransCommand!!.channelId?.startsWith("_4")!!) {
         ivDecline.postDelayed(runnable, 20000);
      } else {
         ivDecline.postDelayed(runnable, 20000);
      }
      ivAccept.setOnClickListener(this)
      // Video calls fetch the caller's background video. In a voice call where the own type is not
      // "1", the profile is queried here only for a non-empty nickname, because an empty one was
      // already queried above, so either way the profile is requested once.
      if (videoTransCommand!!.type.equals("VideoCall")) {
         if (userInfo != null && userInfo!!.userName != null) {
            presenter?.requsetBackGroudVideo(userInfo!!.userName)
         }
      } else {
         if (myuserInfo != null) {
            if (myuserInfo!!.type.equals("1")) {
               GlideApp.with(this).load(myuserInfo!!.bgResourceUrl)
                  .placeholder(R.drawable.video_call)
                  .error(R.drawable.video_call)
                  .into(sdvCover);
            } else if (userInfo?.nickname != "") {
               presenter?.getQuerPersonInfo(GetQueryPersonInfo("" + userInfo?.userName))
            }
         }
      }
      // Starts the ringtone if no player exists yet.
      if (musicPlayer == null) {
         musicPlayer = MediaPlayer.create(this, R.raw.wechat)
         musicPlayer?.let { QlApplication.mMediaList.add(it) }
         musicPlayer!!.start()
      }
      // After the first play-through the listener restarts playback and sets looping, so the
      // ringtone keeps playing until stopMusic.
      musicPlayer!!.setOnCompletionListener {
         musicPlayer!!.start()
         musicPlayer!!.isLooping = true
      }
      // Requests the caller's anchor settings. The result sets videoCost and starts the wait
      // animation.
      presenter?.getAchorSettingsData(GetPersonInfo("" , userInfo?.userName.toString()))

      // Runs after the type-based text, so "_4" channels always end with this message.
      if (videoTransCommand!!.channelId?.startsWith("_4")!!) {
         tvState.text = "系统随机为您推荐了一位女神，是否点击领取"
      }
   }

   override fun onClick(p0: View?) {
      when (p0?.id) {
         R.id.ivAccept -> {
            // If permissions are missing they are requested and nothing else happens, so the user
            // has to tap accept again after granting them.
            if (!doOnAccepteBeforeCall()) {
               return
            }
            // For "_4" channels there is no answer request. A type "0" user with balance 20 and
            // videoCost 30 gets dialogShow2. Otherwise the call screen starts directly, the
            // ringtone stops, and this screen closes 5 s later.
            if (videoTransCommand!!.channelId?.startsWith("_4")!!) {
               if (getUserBaseBean()?.type == "0" && getUserBaseBean()?.balance!! < videoCost) {
                  dialogShow2()
                  return
               }
               StartAVideoCall2Activity.startVideoCallwithUserInfo(videoCost,userInfo, getUserBaseBean(), this)
               ivAccept.postDelayed({
                  finish()
               },5000)
               stopMusic()
               return
            } else {
               // Decline stays disabled while the answer request is pending; doaccept enables it
               // again.
               ivDecline.isEnabled = false
               presenter?.getAnswerCallData("1", ZegoAnswerCallBean("0", userInfo?.userName,
                  videoTransCommand?.callRecordUuid, "1", videoTransCommand?.channelId))
            }
         }
         R.id.ivDecline -> {
            // Declining a "_4" channel only closes the screen; the server is not contacted.
            if (videoTransCommand!!.channelId?.startsWith("_4")!!) {
               finish()
               return
            }
            presenter?.getAnswerCallData("2", ZegoAnswerCallBean("1",
               userInfo?.userName, videoTransCommand?.callRecordUuid, "1", videoTransCommand?.channelId))
         }
      }
      // Reached after both buttons, except where a branch has already returned.
      clearNotificationVideo();
   }

   private fun doaccept(callTime: Int, token: String? , channelId : String? , rtmToken:String?) {
      //先看是否余额足够
      ivDecline.isEnabled = true
      // A type "0" user with callTime 45 gets the diamond dialog and stays on this screen. At 60
      // or more the call goes ahead.
      if (callTime < 60 && getUserBaseBean()?.type == "0") {
         dialogShow()
         return
      }
      // Reuses the incoming record, room and channel fields and sends them as JSON to the caller's
      // JMessage account. The send result is ignored.
      var command = VideoTransCommand(videoTransCommand!!.callRecordUuid, videoTransCommand!!.callTime, "", "",
         userInfo?.userName, myuserInfo?.uuid, "", "", "1",
         "0", videoTransCommand?.roodId, videoTransCommand?.channeId, videoTransCommand?.roomName,
         videoTransCommand?.token, videoTransCommand?.channelId)
      var Command = Gson().toJson(command)
      JMessageClient.sendSingleTransCommand(userInfo?.userName, userInfo?.appKey, Command, object : BasicCallback() {
         override fun gotResult(p0: Int, p1: String?) {
         }
      })

      // Saves the own uuid, and the uuid joined with userNumber, in PrefUtil before the talk
      // screen opens.
      PrefUtil.getInstance().setUserId(myuserInfo?.uuid)
      PrefUtil.getInstance().setUserName(myuserInfo?.uuid + myuserInfo?.userNumber)
      // Carries the caller's identity, the tokens and the record ids to the talk screen.
      val bundle = Bundle()
      bundle.putString("headImg", userInfo?.getExtra("headImg"))
      bundle.putString("nickName", userInfo?.nickname)
      bundle.putString("type", "1")
      Logger.e("rtc" , "token===***")
      bundle.putString("token", token)
      Logger.e("rtc" , "channelId===" + videoTransCommand?.channelId)
      bundle.putString("channelId", videoTransCommand?.channelId)
      bundle.putString("isVip", myuserInfo?.isVip)
      // Defaults the stored command's callTime to "0". The bundle's "callTime" comes from the
      // server's callTime argument instead.
      if (videoTransCommand!!.callTime.isNullOrEmpty()) {
         videoTransCommand!!.callTime = "0"
      }
      bundle.putString("callTime", callTime.toString())
      bundle.putString("callRecordUuid", videoTransCommand?.callRecordUuid)
      bundle.putString("roomName", videoTransCommand?.roomName)
      bundle.putString("initiatorUuid", userInfo?.userName)
      bundle.putString("targetUuid", myuserInfo?.uuid)
      bundle.putString("sessionId", videoTransCommand?.roodId)
      bundle.putSerializable("videoTransCommand", videoTransCommand)
      bundle.putString("userNumber", myuserInfo?.userNumber)
      bundle.putString("rtmToken", rtmToken)
      // onEventMainThread disables ivAccept when the caller cancels. In that case no talk screen
      // opens and the screen just closes.
      if (ivAccept.isEnabled) {
         if (videoTransCommand!!.type.equals("VideoCall")) {
            startActivity(this, bundle, VideoTalkActivity2::class.java)
         } else {
            startActivity(this, bundle, AudioTalkActivity::class.java)
         }
      }
      finish()
   }

   /**
    * Saves a local record whose status depends on the tag: "2" gives video_refuse_self, "7" gives
    * video_refuse3_self, and anything else gives video_time_out_self. The tag is then sent to the
    * caller in two command fields.
    */
   private fun dorefuse(allTag: String) {
      val videoCallDuaringEntity = VideoCallDuaringEntity()
      videoCallDuaringEntity.callRecordUuid = videoTransCommand?.callRecordUuid
      videoCallDuaringEntity.during = ""
      if (allTag == "2") {
         videoCallDuaringEntity.status = getString(R.string.video_refuse_self)
      } else if(allTag == "7"){
         videoCallDuaringEntity.status = getString(R.string.video_refuse3_self)
      }else{
         videoCallDuaringEntity.status = getString(R.string.video_time_out_self)
      }
      videoCallDuaringEntity.save()

      var command = VideoTransCommand("", "", "", "", userInfo?.userName, myuserInfo?.uuid, "",
         allTag, allTag, "0", "")
      var Command = Gson().toJson(command)
      JMessageClient.sendSingleTransCommand(userInfo?.userName, userInfo?.appKey, Command, object : BasicCallback() {
         override fun gotResult(p0: Int, p1: String?) {
         }
      })
      // Tags "2" and "9" close the screen. Tag "7" closes it only for type "1" users, while type
      // "0" users stay with the dialog. Any other tag leaves the screen open.
      if (allTag == "2") {
         finish()
      }
      if(allTag == "9"){
         showToast(resources.getString(R.string.video_time_out_self))
         finish()
      }
      if (allTag == "7") {
         if (getUserBaseBean()?.type == "0") {
            dialogShow()
         }
         if (getUserBaseBean()?.type == "1") {
            showToast(resources.getString(R.string.no_enough_diamand_anchor))
            finish()
         }
      }
   }

   /**
    * Shared by dialogShow and dialogShow2, so only the most recent one is held. onResume and
    * onDestroy dismiss it.
    */
   var dialog: RemindDiamandDialog? = null
   /**
    * The No button only clears isShowing and does not dismiss. The Yes button opens
    * Diamond2Activity with the balance passed as "count".
    */
   private fun dialogShow() {
      dialog = RemindDiamandDialog(this)
      isShowing = true
      dialog?.apply {
         setNoOnclickListener(object : RemindDiamandDialog.onNoOnclickListener {
            override fun onNoClick() {
               this@WaitingToAcceptActivity.isShowing = false
            }
         })
      }
      dialog?.apply {
         setYesOnclickListener(object : RemindDiamandDialog.onYesOnclickListener {
            override fun onYesClick() {
               this@WaitingToAcceptActivity.isShowing = false
               var bundle = Bundle()
               getUserBaseBean()?.apply {
                  balance?.let { bundle.putInt("count", it) }
               }
               startActivity(this@WaitingToAcceptActivity, bundle, Diamond2Activity::class.java)
            }
         })
      }
      dialog?.show()
   }

   /**
    * While it is true, onEventMainThread leaves the screen open so the dialog stays usable.
    */
   private var isShowing = false
   /**
    * Works like dialogShow, except that both buttons also dismiss the dialog.
    */
   private fun dialogShow2() {
      dialog = RemindDiamandDialog(this)
      isShowing = true
      dialog?.apply {
         setNoOnclickListener(object : RemindDiamandDialog.onNoOnclickListener {
            override fun onNoClick() {
               this@WaitingToAcceptActivity.isShowing = false
               dialog?.dismiss()
            }
         })
      }
      dialog?.apply {
         setYesOnclickListener(object : RemindDiamandDialog.onYesOnclickListener {
            override fun onYesClick() {
               this@WaitingToAcceptActivity.isShowing = false
               var bundle = Bundle()
               getUserBaseBean()?.apply {
                  balance?.let { bundle.putInt("count", it) }
               }
               startActivity(this@WaitingToAcceptActivity, bundle, Diamond2Activity::class.java)
               dialog?.dismiss()
            }
         })
      }
      dialog?.show()
   }

   /**
    * Stops the ringtone, cancels the pending timeout and clears isOn so the runnable cannot reach
    * the presenter. It also dismisses a visible dialog so its window is not leaked after the
    * activity goes away.
    */
   override fun onDestroy() {
      stopMusic()
      getUserMine(QlApplication.context)
      clearNotificationVideo()
      ivDecline.removeCallbacks(runnable)
      isOn = false
      if (dialog != null && dialog!!.isShowing) {
         dialog!!.dismiss()
         dialog = null
      }
      super.onDestroy()
   }

   /**
    * Catches the IllegalStateException that MediaPlayer throws in an invalid state, then clears
    * the app-wide media list through QlApplication.
    */
   private fun stopMusic() {
      try {
         if (musicPlayer?.isPlaying!!) {
            musicPlayer?.stop()
         }
      } catch (e: IllegalStateException) {
         e.printStackTrace()
      }
      QlApplication.mediaplayercleer()
   }

   /**
    * After the default back handling, the decline handler runs so the caller is still notified.
    */
   override fun onBackPressed() {
      super.onBackPressed()
      ivDecline.performClick()
   }

   override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
      super.onPermissionsDenied(requestCode, perms)
      EasyPermissions.somePermissionPermanentlyDenied(this, perms)
   }

   /**
    * Returns true only when all four permissions are granted. Otherwise it requests them with
    * request code 10000 and returns false.
    */
   fun doOnAccepteBeforeCall(): Boolean {
      if (EasyPermissions.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE
         , Manifest.permission.READ_EXTERNAL_STORAGE
         , Manifest.permission.CAMERA
         , Manifest.permission.RECORD_AUDIO)) {
         return true
      } else {
         EasyPermissions.requestPermissions(this, "请开启相机，读写，录音权限", 10000,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO)
         return false
      }
   }

   override fun onStop() {
      super.onStop()
   }

   /**
    * Parses each pushed command. Types "3" and "4" show a cancel toast, disable accept and post
    * MyCallEndEvent. Type "9" shows a timeout toast. A record is saved for every command, and the
    * screen closes unless a dialog is showing.
    */
   fun onEventMainThread(event: CommandNotificationEvent) {
      var command = Gson().fromJson(event.msg, VideoTransCommand::class.java)

      var videoCallDuaringEntity = VideoCallDuaringEntity()
      videoCallDuaringEntity.callRecordUuid = command?.callRecordUuid
      videoCallDuaringEntity.during = ""
      if (command.type == "4" || command.type == "3") {
         val cancel = resources.getString(R.string.video_cancel)
         showToast(cancel)
         videoCallDuaringEntity.status = getString(R.string.video_cancel)
         ivAccept.isEnabled = false
         EventBus.getDefault().post(MyCallEndEvent(command.type!!))
      }
      if (command.type == "9") {
         val content = resources.getString(R.string.video_time_out_self)
         showToast(content)
         videoCallDuaringEntity.status = getString(R.string.video_time_out_self)
      }
      videoCallDuaringEntity.save()
      if (!isShowing) {
         finish()
      }
   }

   /**
    * Starts only if nothing is playing yet. The video is muted because the ringtone plays over it,
    * it loops, and it prepares asynchronously. The cover stays visible until the first frame
    * renders.
    */
   private fun prepareStartPlay(url: String) {
      try {
         if (!ijkPlayer.isPlaying) {
            with(ijkPlayer) {
               setVideoPath(url)
               mediaPlayer.setVolume(0f, 0f)
               mediaPlayer.setOnInfoListener { p0, arg1, arg2 ->
                  if (arg1 == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                     // Hides the cover once video frames start rendering.
                     sdvCover.visibility = View.GONE
                  }
                  false
               }
               setOnVideoProgressUpdateListener(object : ListVideoView.OnVideoProgressListener {
                  override fun onProgress(percent: Float, duration: Long) {

                  }
               })
               setLooping(true)
               prepareAsync()
            }
         }
      } catch (e: TypeCastException) {
         e.printStackTrace()
      }
   }

   /**
    * Stops the ijkPlayer view's playback.
    */
   private fun releasePlayer() {
      ijkPlayer.stopPlayback()
   }

   /**
    * Lets other code decline this call by clicking ivDecline. Any exception thrown while doing so
    * is ignored.
    */
   fun finishCall() {
      try {
         ivDecline.performClick()
      } catch (e: Exception) {
      }
   }

}
