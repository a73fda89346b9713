/*
 * Result of leaving the message channel; both outcomes are ignored.
 */
package com.melrimex.chat.melrimex.ui.mine

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class ChatRoomVoiceActivityLeaveCallback : ResultCallback<Void> {
    override fun onSuccess(p0: Void?) {

    }

    override fun onFailure(v: ErrorInfo?) {
    }
}
