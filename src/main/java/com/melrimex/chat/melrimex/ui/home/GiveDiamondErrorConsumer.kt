/*
 * Error handler for the diamond request; it receives the throwable and does nothing with it.
 */
package com.melrimex.chat.melrimex.ui.home

import io.reactivex.functions.Consumer

object GiveDiamondErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {

    }
}
