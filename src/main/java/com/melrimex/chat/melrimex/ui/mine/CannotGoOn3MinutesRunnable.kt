/*
 * A singleton Runnable whose run method does nothing when invoked.
 */
package com.melrimex.chat.melrimex.ui.mine

object CannotGoOn3MinutesRunnable : Runnable {
    override fun run() {
    }
}
