/*
 * Receives the result of sending an RTM channel message. On success it passes itself, with the
 * sent JSON msg and its type code, to SendChannelMessageSuccessRunnable on the UI thread, and
 * failures are ignored.
 */
package com.melrimex.chat.melrimex.ui.mine

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class SendChannelMessageCallback(val activity: ChatRoomVideoActivity,
                                 val msg: String,
                                 val type: String) : ResultCallback<Void> {
    override fun onSuccess(responseInfo: Void?) {
        activity.runOnUiThread(SendChannelMessageSuccessRunnable(this))
    }

    override fun onFailure(errorInfo: ErrorInfo?) {

    }
}
