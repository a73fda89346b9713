/*
 * Handles taps on child views of a user row in ChatRoomVideoActivity's user list, reading and
 * changing that activity's adapter and list directly. The remove button either opens a removal
 * dialog wired to InitUserRemoveListener or clears the row's selection. The avatar marks every
 * user as selected, but only for the room owner. The row body asks the presenter for that user's
 * details.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.view.View
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.dialog.ChatReMoveUserDialog
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.UserDtaosItem
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder

internal open class InitUserItemChildClickListener(activity : ChatRoomVideoActivity) :
        MyBaseQuickAdaptetr.OnItemChildClickListener {
    val activity = activity ;
    override fun onItemChildClick(adapter: MyBaseQuickAdaptetr<Any, MyBaseViewHolder>?, view: View, position: Int) {
        val userDtaosItem = activity.chatRoom_user_Adapte!!.getItem(position)
        when (view.id) {
            R.id.removeLayout -> {
                // Only a status of "1" opens the dialog; any other status, or a null item, just
                // deselects the row.
                if (userDtaosItem?.status == "1"){
                    val chatReMoveUserDialog = ChatReMoveUserDialog(activity);
                    chatReMoveUserDialog.show()
                    chatReMoveUserDialog.setOnRemove(InitUserRemoveListener(this,userDtaosItem));
                    chatReMoveUserDialog.setSpeaking(true)
                } else {
                    activity.chatRoom_user_Adapte?.data?.get(position)?.isSelected = false
                    activity.chatRoom_user_Adapte?.notifyDataSetChanged()
                }
            }
            R.id.headImg -> {
                // Only the room owner can select users
                if (activity.myUserBase!!.uuid == activity.chatRoomDtosItem!!.userUuid){
                    // The range runs from 0 to size - 1, so an empty list skips the loop.
                    for (index in 0..(activity.chatUserlist.size - 1)){
                        (activity.chatUserlist.get(index) as UserDtaosItem).isSelected = true;
                        activity.chatRoom_user_Adapte!!.notifyDataSetChanged()
                    }
                }
            }
            R.id.mainContont -> {
                // A null item gives the text "null" as the uuid, because toString on a null value
                // yields that.
                activity.presenter?.getUserOrAnchorDetailes(GetQueryPersonInfo(userDtaosItem?.uuid.toString()))
            }
        }

    }

}
