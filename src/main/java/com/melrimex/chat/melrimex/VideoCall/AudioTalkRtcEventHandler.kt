/*
 * Receives Agora RTC engine events for the audio call activity. Join success and first decoded
 * remote video are only logged, and video mute is ignored. A remote user joining sets
 * userIsOtherIng. A remote user going offline leads to setEndBillingData.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.jpush.Logger

import io.agora.rtc.IRtcEngineEventHandler

class AudioTalkRtcEventHandler(val activity: AudioTalkActivity) : IRtcEngineEventHandler() {

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        Logger.e("rtc","onJoinChannelSuccess")

    }

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        Logger.e("rtc","onFirstRemoteVideoDecoded")
    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {

    }

    override fun onUserOffline(uid: Int, reason: Int) {
        // Engine callbacks arrive off the main thread, so the activity work is posted with
        // runOnUiThread.
        activity.runOnUiThread(UserOfflineRunnable(this))
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        // This flag is set on the callback thread, before the UI-thread post.
        activity.userIsOtherIng=true
        activity.runOnUiThread(UserJoinedRunnable)
    }

    class UserOfflineRunnable(private val handler: AudioTalkRtcEventHandler) : Runnable {

        override fun run() {
            handler.activity.setEndBillingData()
        }
    }

    object UserJoinedRunnable : Runnable {

        override fun run() {
        }
    }
}
