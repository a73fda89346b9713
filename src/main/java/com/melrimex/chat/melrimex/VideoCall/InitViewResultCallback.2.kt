package com.melrimex.chat.melrimex.VideoCall

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

/**
 * Both success and failure are ignored, so neither outcome is reported.
 */
class InitViewResultCallback : ResultCallback<Void> {
    override fun onSuccess(p0: Void?) {

    }

    override fun onFailure(p0: ErrorInfo?) {

    }


}
