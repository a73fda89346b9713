/*
 * Receives RTM channel events for the show room and moves their handling onto the UI thread with
 * runOnUiThread, because the runnables change adapters and views of ShowRoomActivity. Member joins
 * are ignored. A departure removes that member's rows from the user list.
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

class ShowRoomRtmChannelListener(val activity: ShowRoomActivity) : RtmChannelListener {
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

    class MemberLeftRunnable(
        private val listener: ShowRoomRtmChannelListener,
        private val member: RtmChannelMember
    ) : Runnable {
        override fun run() {
            try {
                //用户退出房间
                var userId = member.userId
                // The list is walked from the last index down, so removing row i leaves the
                // indices still to visit unchanged. Every row whose uuid matches is removed, each
                // with its own leave notice, and an empty list gives the empty range -1 downTo 0.
                for (i in (listener.activity.chatRoom_user_Adapte?.itemCount?.minus(1) ?: 0) downTo 0) {
                    if (userId.toString() == listener.activity.chatRoom_user_Adapte?.data?.get(i)?.uuid ?: "") {
                        listener.activity.instructionsList?.add(ChatRoomMeaasageBean("离开了聊天室", listener.activity.chatRoom_user_Adapte?.data?.get(i)?.nickName.toString(), "1", "", "1"))
                        listener.activity.chatRoomItemMessageAdapter?.notifyDataSetChanged()
                        listener.activity.findViewById<MyRecyLview>(R.id.messaegLayout).scrollToPosition(listener.activity.chatRoomItemMessageAdapter?.data?.size?.minus(1)!!)
                        listener.activity.chatRoom_user_Adapte?.remove(i)
                        // The count label shows the rows left after each removal. Any exception in
                        // the loop is caught and ignored, which ends further removals.
                        listener.activity.findViewById<TextView>(R.id.usernumberX).text = listener.activity.chatRoom_user_Adapte?.itemCount.toString()
                    }
                }
            } catch (e: Exception) {

            }
        }
    }
}
