/*
 * Ignores failures of the zegoAnswerCallData request sent after sendAvideoCallMessage throws.
 */
package com.melrimex.chat.melrimex.VideoCall

import io.reactivex.functions.Consumer

internal object ZegoAnswerCallRetryErrorNoOp : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
