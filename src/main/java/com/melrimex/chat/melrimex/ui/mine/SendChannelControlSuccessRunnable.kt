/*
 * A shared singleton Runnable whose run method performs no work.
 */
package com.melrimex.chat.melrimex.ui.mine

object SendChannelControlSuccessRunnable : Runnable {
    override fun run() {
    }
}
