package com.melrimex.chat.melrimex.ui.mine

/**
 * Holds no state, so one shared instance is posted for every join.
 */
object UserJoinedRunnable : Runnable {
    override fun run() {

    }
}
