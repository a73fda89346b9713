package com.melrimex.chat.melrimex.VideoCall

/**
 * Posted when a remote user joins; runs nothing.
 */
object UserJoinedRunnable : Runnable {

    override fun run() {
    }
}
