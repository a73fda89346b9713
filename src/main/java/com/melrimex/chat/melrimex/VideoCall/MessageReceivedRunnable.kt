/*
 * Runnable that hands a received RTM message text and sender id to the activity.
 */
package com.melrimex.chat.melrimex.VideoCall

import io.agora.rtm.RtmMessage

class MessageReceivedRunnable(val listener: VideoTalkActivity2.MyRtmClientListener, val message: RtmMessage?, val peerId: String) : Runnable {
    /**
     * A null message throws at message!! instead of being skipped.
     */
    override fun run() = listener.activity.getMessage(message!!.text, peerId)

}
