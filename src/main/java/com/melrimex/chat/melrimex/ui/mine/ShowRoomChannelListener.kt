package com.melrimex.chat.melrimex.ui.mine

import android.annotation.SuppressLint

import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage

class ShowRoomChannelListener(val activity: ShowRoomActivity) : RtmChannelListener {
    @SuppressLint("ResourceType")
    override fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember) {
        activity.runOnUiThread(
            MessageReceivedRunnable(this, message, fromMember)

        )
    }

    override fun onMemberJoined(member: RtmChannelMember) {

    }


    override fun onMemberLeft(member: RtmChannelMember) {

        activity.runOnUiThread(MemberLeftRunnable(this, member))
    }

}
