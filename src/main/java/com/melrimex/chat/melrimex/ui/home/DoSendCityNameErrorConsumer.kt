/*
 * Error handler for sending the city name that drops the throwable.
 */
package com.melrimex.chat.melrimex.ui.home

import io.reactivex.functions.Consumer

object DoSendCityNameErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
