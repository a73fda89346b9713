package com.melrimex.chat.melrimex.VideoCall

/**
 * Ends billing on the UI thread after the remote user leaves.
 */
class UserOfflineRunnable(private val handler: RtcEventHandler) : Runnable {

    override fun run() {
        handler.activity.setEndBillingData()
    }
}
