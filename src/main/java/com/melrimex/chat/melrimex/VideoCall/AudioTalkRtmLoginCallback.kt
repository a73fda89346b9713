/*
 * A ResultCallback<Void> whose success and failure handlers both do nothing.
 */
package com.melrimex.chat.melrimex.VideoCall

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class AudioTalkRtmLoginCallback : ResultCallback<Void> {

    override fun onFailure(errorInfo: ErrorInfo?) {

    }

    override fun onSuccess(aVoid: Void?) {

    }
}
