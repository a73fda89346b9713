package com.melrimex.chat.melrimex.ui.mine

import android.view.View
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.dialog.ChatReMoveUserDialog
import com.melrimex.chat.melrimex.mvp.model.ChatRoomControl
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder

class UserItemChildClickListener(val activity: ShowRoomActivity) : MyBaseQuickAdaptetr.OnItemChildClickListener {

    override fun onItemChildClick(adapter: MyBaseQuickAdaptetr<Any, MyBaseViewHolder>, view: View, position: Int) {
        // The `!!` throws if the adapter is unset. A null item is passed on, so its fields become
        // the text "null" below.
        val forbiddenNumber = activity.chatRoom_user_Adapte!!.getItem(position)
        when (view.id) {
            R.id.mainContont -> {
                activity.presenter?.getUserOrAnchorDetailes(GetQueryPersonInfo(forbiddenNumber?.uuid.toString()))
            }
            R.id.removeLayout -> {
                val chatReMoveUserDialog = ChatReMoveUserDialog(activity)
                chatReMoveUserDialog.show()
                chatReMoveUserDialog.setOnRemove(object : ChatReMoveUserDialog.OnRemove {
                    override fun leaveRoom() {
                        // Every field is turned into a string, so a null item sends "null" for
                        // uuid, name, number and image.
                        val controlBean = ChatRoomControl("chatRoomControl", "5", forbiddenNumber?.uuid.toString(), forbiddenNumber?.nickName.toString(), forbiddenNumber?.userNumber.toString(), forbiddenNumber?.headImg.toString(), "")
                        activity.sendChannelControl(controlBean)
                    }

                    override fun stopSpeaking() {
                    }

                })
                // Called after show(), so the dialog is already visible when speaking is set to
                // false.
                chatReMoveUserDialog.setSpeaking(false)
            }
            R.id.forbiddenNumberLayout -> {//禁言
                // Only the room owner may mark users; for anyone else the tap does nothing.
                if (activity.myUserBase!!.uuid == activity.owenerUUID) {
                    // With an empty list the range 0..-1 is empty and nothing is marked.
                    for (index in 0..activity.chatUserlist.size - 1) {
                        activity.chatUserlist[index].isSelected = true
                        activity.chatRoom_user_Adapte!!.notifyDataSetChanged()
                    }

                }
            }
        }
    }
}
