/*
 * A singleton Runnable whose run method does nothing.
 */
package com.melrimex.chat.melrimex.ui.mine

object ChannelControlSuccessRunnable : Runnable {
    override fun run() {
    }
}
