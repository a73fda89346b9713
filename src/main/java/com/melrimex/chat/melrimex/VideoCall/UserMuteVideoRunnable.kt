/*
 * Runnable that hands the stored uid and mute flag to onRemoteUserVideoMuted on the handler's
 * activity.
 */
package com.melrimex.chat.melrimex.VideoCall

class UserMuteVideoRunnable(val handler: RtcEventHandler, val uid: Int, val muted: Boolean) : Runnable {
    override fun run() {
        handler.activity.onRemoteUserVideoMuted(uid, muted)
    }
}
