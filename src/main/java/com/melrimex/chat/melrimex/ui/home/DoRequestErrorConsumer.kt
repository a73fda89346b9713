/*
 * Error handler for the auto-play request that ignores the throwable.
 */
package com.melrimex.chat.melrimex.ui.home

import io.reactivex.functions.Consumer

object DoRequestErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
