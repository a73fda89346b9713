/*
 * Error handler for the stream-data request that discards every Throwable.
 */
package com.melrimex.chat.melrimex.VideoCall

import io.reactivex.functions.Consumer

object StreamDataErrorConsumer : Consumer<Throwable> {
    override fun accept(tt: Throwable) {

    }

}
