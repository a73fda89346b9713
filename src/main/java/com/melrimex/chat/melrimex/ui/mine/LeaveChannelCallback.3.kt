package com.melrimex.chat.melrimex.ui.mine

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/**
 * Leave results are ignored; neither success nor failure is acted on.
 */
class LeaveChannelCallback : ResultCallback<Void> {
    override fun onFailure(errorInfo: ErrorInfo?) {
    }

    override fun onSuccess(v: Void?) {
    }
}
