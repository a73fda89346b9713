/*
 * When run, sets up the remote video view for the stored uid through the handler's activity.
 */
package com.melrimex.chat.melrimex.ui.mine

internal class RtcFirstRemoteVideoDecodedRunnable(private val handler: RtcEventHandler, private val uid: Int) : Runnable {
    override fun run() {
        handler.activity.setupRemoteVideo(uid);
    }
}
