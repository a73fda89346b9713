/*
 * Does nothing when run, because its run body is empty.
 */
package com.melrimex.chat.melrimex.ui.mine

object ChatRoomVoiceActivitySendChannelControlSuccess : Runnable {
    override fun run() {
    }
}
