/*
 * Listens to an RTM channel for a ChatRoomVoiceActivity. Joins are ignored, and each message is
 * handed to a ChatRoomVoiceActivityRtmChannelListenerOnMessageReceived that runs on the main
 * thread. When a member leaves, their seat is removed and a notice is posted to the message list.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.annotation.SuppressLint
import android.widget.TextView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomMeaasageBean
import com.melrimex.chat.melrimex.view.MyRecyLview
import io.agora.rtm.RtmChannelListener
import io.agora.rtm.RtmChannelMember
import io.agora.rtm.RtmMessage

class ChatRoomVoiceActivityRtmChannelListener(private val activity: ChatRoomVoiceActivity) : RtmChannelListener {
    override fun onMemberJoined(member: RtmChannelMember) {
    }

    @SuppressLint("ResourceType")
    override fun onMessageReceived(message: RtmMessage, fromMember: RtmChannelMember) {
        activity.runOnUiThread(ChatRoomVoiceActivityRtmChannelListenerOnMessageReceived(activity, message, fromMember))
    }

    override fun onMemberLeft(member: RtmChannelMember) {
        activity.runOnUiThread(object : Runnable {
            override fun run() {
                val account = member.userId
                try {
                    // The seat list is walked from the last index down to 0, so removing entry i
                    // does not shift the entries still to be visited; an exception ends the walk
                    // silently and keeps any changes already made.
                    for (i in (activity.chatRoom_user_Adapte?.itemCount?.minus(1) ?: 0) downTo 0) {
                        if (account.toString() == (activity.chatRoom_user_Adapte?.data?.get(i)?.uuid ?: "")) {
                            // A member is matched by RTM userId against the seat's uuid; a match
                            // adds a "left the chat room" notice that carries the seat's nickname.
                            activity.instructionsList?.add(ChatRoomMeaasageBean("离开了聊天室", activity.chatRoom_user_Adapte?.data?.get(i)?.nickName.toString(), "1", "", "1"))
                            activity.chatRoomItemMessageAdapter?.notifyDataSetChanged()
                            val recyclerView = activity.findViewById<MyRecyLview>(R.id.messaegLayout)
                            recyclerView.scrollToPosition(activity.chatRoomItemMessageAdapter?.data?.size!! - 1)
                            activity.chatRoom_user_Adapte?.remove(i)
                            // After the removal, the user count label shows the new size of the
                            // seat list.
                            activity.findViewById<TextView>(R.id.usernumber).text = activity.chatRoom_user_Adapte?.data?.size.toString()
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

}
