/*
 * Relays Agora RTC engine callbacks to the ShowRoomActivity. Video events are posted through
 * runOnUiThread, so the activity's setupRemoteVideo and removeVideo run on the UI thread whatever
 * thread the engine calls from. Join success and errors are only logged.
 */
package com.melrimex.chat.melrimex.ui.mine

import com.melrimex.chat.melrimex.jpush.Logger
import io.agora.rtc.IRtcEngineEventHandler

class ShowRoomRtcEventHandler(val activity: ShowRoomActivity) : IRtcEngineEventHandler() {
    /**
     * The first decoded frame of a remote user is when that user's view gets set up.
     */
    override fun onFirstRemoteVideoDecoded(uid: Int, width: Int, height: Int, elapsed: Int) {
        activity.runOnUiThread(Runnable {
            activity.setupRemoteVideo(uid)
        } )
    }

    override fun onJoinChannelSuccess(channel: String?, uid: Int, elapsed: Int) {
        super.onJoinChannelSuccess(channel, uid, elapsed)
        Logger.e("rtc", "onJoinChannelSuccess")
    }

    override fun onError(err: Int) {
        super.onError(err)
        Logger.e("rtc", "err" + err)
    }

    override fun onUserJoined(uid: Int, elapsed: Int) {
        super.onUserJoined(uid, elapsed)
        activity.runOnUiThread(RtcUserJoinedRunnable)

    }

    override fun onUserOffline(uid: Int, reason: Int) {
        activity.runOnUiThread(Runnable {
            activity.removeVideo(uid)
        })
    }

    /**
     * Muting video removes the user's view, the same as going offline. Unmuting sets it up again,
     * as the first decoded frame does.
     */
    override fun onUserMuteVideo(uid: Int, muted: Boolean) {
        activity.runOnUiThread(Runnable {
            if (muted) {
                activity.removeVideo(uid)
            } else {
                activity.setupRemoteVideo(uid)
            }
        })
    }
}
