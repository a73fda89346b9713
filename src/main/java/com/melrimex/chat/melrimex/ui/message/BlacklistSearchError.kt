/*
 * RxJava error consumer that swallows the throwable and takes no action.
 */
package com.melrimex.chat.melrimex.ui.message

import io.reactivex.functions.Consumer

object BlacklistSearchError: Consumer<Throwable> {
    override fun accept(t: Throwable?) {

    }
}
