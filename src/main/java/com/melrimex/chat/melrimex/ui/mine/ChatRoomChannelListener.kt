/*
 * Handles RTM channel events for a ChatRoomVideoActivity. Only a member leaving does real work,
 * which is handed to MemberLeftRunnable on the UI thread. A received message posts an empty block,
 * and a join does nothing.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.annotation.SuppressLint
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage

class ChatRoomChannelListener(val activity: ChatRoomVideoActivity) : RtmChannelListener {


    @SuppressLint("ResourceType")
    override
    fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember) {
        activity.runOnUiThread {

        }
    }

    override
    fun onMemberJoined(member: RtmChannelMember) {

    }

    override
    fun onMemberLeft(member: RtmChannelMember) {
        // Passes itself so the runnable can reach the activity's adapters through the activity
        // field.
        activity.runOnUiThread(MemberLeftRunnable(this, member))
    }

}
