/*
 * Error handler for a Throwable stream that ignores every error it receives.
 */
package com.melrimex.chat.melrimex.VideoCall

import io.reactivex.functions.Consumer

object StartVideoCallErrorConsumer : Consumer<Throwable> {
    override fun accept(date: Throwable) {
    }

}
