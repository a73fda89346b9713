/*
 * Error handler for the city name request that ignores every throwable.
 */
package com.melrimex.chat.melrimex.ui.home

import io.reactivex.functions.Consumer

object SendCtiNameErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
