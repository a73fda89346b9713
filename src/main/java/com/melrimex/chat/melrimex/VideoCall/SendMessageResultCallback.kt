/*
 * RTM send callback that ignores both success and failure.
 */
package com.melrimex.chat.melrimex.VideoCall

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class SendMessageResultCallback : ResultCallback<Void> {

    override fun onFailure(errorInfo: ErrorInfo?) {
    }

    override fun onSuccess(aVoid: Void?) {

    }
}
