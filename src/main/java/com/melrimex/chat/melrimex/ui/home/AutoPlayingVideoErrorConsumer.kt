/*
 * Error handler for the auto-play video request that drops the throwable without logging it.
 */
package com.melrimex.chat.melrimex.ui.home

import io.reactivex.functions.Consumer

object AutoPlayingVideoErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
