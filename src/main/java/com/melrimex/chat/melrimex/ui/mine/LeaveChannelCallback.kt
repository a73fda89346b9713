/*
 * Result callback for leaving a message channel; both success and failure are ignored.
 */
package com.melrimex.chat.melrimex.ui.mine

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class LeaveChannelCallback : ResultCallback<Void?> {
    override fun onSuccess(responseInfo: Void?) {

    }

    override fun onFailure(errorInfo: ErrorInfo?) {

    }
}
