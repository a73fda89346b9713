/*
 * On the UI thread, removes a departed RTM member from the activity's user adapter and posts a
 * leave notice to the message list. Items are matched by comparing the member's userId with each
 * item's uuid.
 */
package com.melrimex.chat.melrimex.ui.mine

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomMeaasageBean
import com.melrimex.chat.melrimex.view.MyRecyLview
import io.agora.rtm.RtmChannelMember

class MemberLeftRunnable(private val listener: ChatRoomChannelListener,
                         private val member: RtmChannelMember) : Runnable {
    override fun run() {
        val uuid = member.userId
        try {
            // Walks backwards so removing index i leaves the lower indices unchanged. An empty
            // adapter gives -1 downTo 0, which runs nothing. A null adapter gives 0 downTo 0, one
            // pass that compares against "".
            for (i in (listener.activity.chatRoom_user_Adapte?.itemCount?.minus(1) ?: 0) downTo 0) {
                if (uuid == (listener.activity.chatRoom_user_Adapte?.data?.get(i)?.uuid ?: "")) {
                    // The notice is built before the removal below because it reads the matched
                    // item's nickName.
                    listener.activity.instructionsList?.add(ChatRoomMeaasageBean("离开了聊天室",
                            (listener.activity.chatRoom_user_Adapte?.data?.get(i)?.nickName).toString(), "1", "", "1"))
                    listener.activity.chatRoomItemMessageAdapter?.notifyDataSetChanged()
                    // If the message adapter or its data is null, this throws, the catch below
                    // absorbs it, and the removal at index i is skipped.
                    listener.activity.findViewById<MyRecyLview>(R.id.messaegLayout)!!.scrollToPosition(listener.activity.chatRoomItemMessageAdapter?.data?.size?.minus(
                            1) ?: throw NullPointerException())
                    listener.activity.chatRoom_user_Adapte?.remove(i)
                }
            }
        } catch (e: Exception) {

        }
    }

}
