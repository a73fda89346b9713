/*
 * Moves RTC engine callbacks for a ChatRoomVideoActivity onto its UI thread. The first decoded
 * remote frame sets up remote video, and a video-mute change records the user's seat and sets up
 * remote video. A user going offline has their video removed and their user-list entry reset,
 * while join success is only logged.
 */
package com.melrimex.chat.melrimex.ui.mine

import com.melrimex.chat.melrimex.jpush.Logger
import io.agora.rtc.IRtcEngineEventHandler

class RtcEventHandler(val activity: ChatRoomVideoActivity) : IRtcEngineEventHandler() {

    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        activity.runOnUiThread { activity.setupRemoteVideo(uid) }

    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        Logger.e("rtc", "onJoinChannelSuccess")
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        // UserJoinedRunnable is a stateless singleton, so the uid is not passed on.
        activity.runOnUiThread(UserJoinedRunnable)
    }

    override fun onUserOffline(uid: Int, reason: Int) {
        activity.runOnUiThread(UserOfflineRunnable(this, uid))

    }

    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        activity.runOnUiThread(UserMuteVideoRunnable(this, muted, uid))
    }
}
