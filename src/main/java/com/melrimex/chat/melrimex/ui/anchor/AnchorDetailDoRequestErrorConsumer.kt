/*
 * An RxJava error consumer that discards every Throwable it receives.
 */
package com.melrimex.chat.melrimex.ui.anchor

import io.reactivex.functions.Consumer

object AnchorDetailDoRequestErrorConsumer : Consumer<Throwable> {

    override fun accept(err: Throwable) {
    }

}
