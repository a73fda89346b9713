/*
 * Error handler that drops keep-online failures, so they never reach RxJava's unhandled-error
 * path.
 */
package com.melrimex.chat.melrimex.ui.mine

import io.reactivex.functions.Consumer

internal object KeepOnlineErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
