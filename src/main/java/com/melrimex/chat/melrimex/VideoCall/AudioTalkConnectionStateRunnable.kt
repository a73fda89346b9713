/*
 * Carries one RTM connection state from AudioTalkActivity's RTM client listener and, when run,
 * reports it to the user as a string resource shown through that listener's activity.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.showToast

import io.agora.rtm.RtmStatusCode

/**
 * Turns RTM connection states into toasts. States other than aborted and reconnecting show
 * nothing.
 */
class AudioTalkConnectionStateRunnable(private val listener: AudioTalkActivity.MyRtmClientListener, private val state: Int) : Runnable {

    override fun run() {
        // The state is fixed at construction, so each instance reports exactly one state.
        when (state) {
            RtmStatusCode.ConnectionState.CONNECTION_STATE_ABORTED -> showToast(listener.activity,listener.activity.getString(R.string.account_offline))

            RtmStatusCode.ConnectionState.CONNECTION_STATE_RECONNECTING -> showToast(listener.activity,listener.activity.getString(R.string.reconnecting))

        }
    }
}
