/*
 * Result of sending a channel message: on success, UiUpdateRunnable gets this callback, with its
 * msg and type, and runs on the UI thread; failures are only logged.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.util.Log

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class ChatRoomVoiceActivitySendChannelMessage(val activity: ChatRoomVoiceActivity, val msg: String, val type: String) :ResultCallback<Void> {
    override fun onSuccess(result: Void?) {
        activity.runOnUiThread(UiUpdateRunnable(this))
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        Log.d("oin channel failure", "failure joins the channel!")
    }
}
