package com.melrimex.chat.melrimex.ui.mine

import io.reactivex.functions.Consumer

/**
 * Swallows keep-online errors so RxJava does not report an unhandled error.
 */
object KeepOnlineErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
