/*
 * Receives Agora RTC engine callbacks and forwards them to VideoTalkActivity2. Video-related
 * events are wrapped in small Runnables and posted with runOnUiThread, so view work runs on the UI
 * thread. onJoinChannelSuccess only logs.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.jpush.Logger
import io.agora.rtc.IRtcEngineEventHandler

/**
 * agora引擎回调,处理视频回传
 */
class RtcEventHandler(val activity: VideoTalkActivity2) : IRtcEngineEventHandler() {

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        activity.runOnUiThread(RemoteVideoDecodedRunnable(this, uid))
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        Logger.e("rtc", "onJoinChannelSuccess")
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        // The flag is set directly on the callback thread, before the UI work is posted.
        activity.userIsOtherIng = true
        activity.runOnUiThread(UserJoinedRunnable(this, uid))
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        activity.runOnUiThread(UserOfflineRunnable(this))
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        activity.runOnUiThread(UserMuteVideoRunnable(this, uid, muted))
    }


}
