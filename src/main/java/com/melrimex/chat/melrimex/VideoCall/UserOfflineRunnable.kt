/*
 * Runs on the UI thread: calls onRemoteUserLeft and then setEndBillingData, in that order.
 */
package com.melrimex.chat.melrimex.VideoCall

class UserOfflineRunnable(val handler: RtcEventHandler) : Runnable {
    override fun run() {
        handler.activity.onRemoteUserLeft()
        handler.activity.setEndBillingData()
    }

}
