/*
 * Runnable that turns a connection state code into a toast on the listener's activity.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.showToast

class ConnectionStateRunnable(val listener: VideoTalkActivity2.MyRtmClientListener, val state: Int) : Runnable {
    override fun run() {
        // 4 shows the reconnecting text and 5 the account-offline text. Any other state shows
        // nothing.
        when (state) {
            4 -> {
                showToast(listener.activity, listener.activity.getString(R.string.reconnecting))
            }
            5 -> {
                showToast(listener.activity, listener.activity.getString(R.string.account_offline))
            }
            else -> {
            }
        }
    }
}
