/*
 * Ignores failures of the zegoAnswerCallData request sent on the empty-token path.
 */
package com.melrimex.chat.melrimex.VideoCall

import io.reactivex.functions.Consumer

internal object ZegoAnswerCallErrorNoOp : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
