/*
 * Runnable that calls setupRemoteVideo on the handler's activity with the stored uid.
 */
package com.melrimex.chat.melrimex.VideoCall

class RemoteVideoDecodedRunnable(val handler: RtcEventHandler, val uid: Int) : Runnable {
    override fun run() {
        handler.activity.setupRemoteVideo(uid)
    }
}
