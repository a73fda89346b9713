/*
 * Another ResultCallback<Void>; neither onSuccess nor onFailure reacts to the outcome.
 */
package com.melrimex.chat.melrimex.VideoCall

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class AudioTalkSendMessageCallback : ResultCallback<Void> {
    override fun onSuccess(p0: Void?) {

    }

    override fun onFailure(p0: ErrorInfo?) {

    }


}
