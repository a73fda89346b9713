/*
 * Reacts to the removal dialog's two choices for one chat room user by sending a ChatRoomControl
 * message through the activity held by the click listener that created it. Both choices build the
 * message from the same user fields and differ in the control code. Stopping speech also reorders
 * the activity's user adapter before sending.
 */
package com.melrimex.chat.melrimex.ui.mine

import com.melrimex.chat.melrimex.dialog.ChatReMoveUserDialog
import com.melrimex.chat.melrimex.mvp.model.ChatRoomControl
import com.melrimex.chat.melrimex.mvp.model.bean.UserDtaosItem

internal open class InitUserRemoveListener(val listener: InitUserItemChildClickListener,userDtaosItem:UserDtaosItem?) : ChatReMoveUserDialog.OnRemove {
    private val userDtaosItem = userDtaosItem
    override fun leaveRoom() {
        // Null user fields become the text "null" in the message.
        val chatRoomControl = ChatRoomControl("chatRoomControl", "5", userDtaosItem?.uuid.toString(), userDtaosItem?.nickName.toString(), userDtaosItem?.userNumber.toString(), userDtaosItem?.headImg.toString(), "");
        listener.activity.sendChannelControl(chatRoomControl)
    }

    override fun stopSpeaking() {
        val chatRoomControl = ChatRoomControl("chatRoomControl", "3", userDtaosItem?.uuid.toString(), userDtaosItem?.nickName.toString(), userDtaosItem?.userNumber.toString(), userDtaosItem?.headImg.toString(), "");
        // Move the muted user to the end of the list with status "3"
        for (index in 0..((listener.activity.chatRoom_user_Adapte?.data?.size ?: 1) -1)) {
            // Rows are matched by userNumber, and the loop breaks after the first match because
            // removing a row shifts the later indices.
            if (chatRoomControl.userNumber.toString() == (listener.activity.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem).userNumber){
                val userdata = listener.activity.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem
                listener.activity.chatRoom_user_Adapte?.remove(index)
                userdata.status = "3"
                listener.activity.chatRoom_user_Adapte!!.addData(userdata)
                break;
            }
        }
        // The control message is sent whether or not a matching row was found.
        listener.activity.sendChannelControl(chatRoomControl)
    }
}
