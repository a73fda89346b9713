/*
 * Receives errors from the keep-online request and discards them without action.
 */
package com.melrimex.chat.melrimex.ui.mine

import io.reactivex.functions.Consumer

object InitViewKeepOnlineError : Consumer<Throwable> {
    override fun accept(t: Throwable?) {

    }

}
