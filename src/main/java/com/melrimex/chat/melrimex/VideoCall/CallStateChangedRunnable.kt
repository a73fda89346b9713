/*
 * A shared Runnable instance whose run does nothing when posted.
 */
package com.melrimex.chat.melrimex.VideoCall

object CallStateChangedRunnable : Runnable {

    override fun run() {
    }
}
