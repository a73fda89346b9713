/*
 * Wraps one received RtmMessage. When run, it hands the message text and peerId to the audio call
 * activity's getMessage.
 */
package com.melrimex.chat.melrimex.VideoCall

import io.agora.rtm.RtmMessage

class AudioTalkMessageReceivedRunnable(private val listener: AudioTalkActivity.MyRtmClientListener, private val message: RtmMessage, private val peerId: String) : Runnable {

    override fun run() {
        val content = message.text
        listener.activity.getMessage(content, peerId)
    }
}
