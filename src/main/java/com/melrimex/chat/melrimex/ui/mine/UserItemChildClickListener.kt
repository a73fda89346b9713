/*
 * Handles taps on child views of a chat room user row inside ChatRoomVoiceActivity, and reads and
 * changes that activity's user adapter, user list and seat count directly. The remove button
 * clears the selection of rows whose status is not "1". For other rows it opens a dialog whose
 * actions build a ChatRoomControl for that user and send it through the activity. Tapping the row
 * body asks the presenter for the user's details, and the swap icon selects every user when the
 * viewer owns the room.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.view.View
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.dialog.ChatReMoveUserDialog
import com.melrimex.chat.melrimex.mvp.model.ChatRoomControl
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.UserDtaosItem
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder

internal class UserItemChildClickListener(private val activity: ChatRoomVoiceActivity) : MyBaseQuickAdaptetr.OnItemChildClickListener {


    override fun onItemChildClick(adaptetr: MyBaseQuickAdaptetr<Any, MyBaseViewHolder>, view: View, i: Int) {

        var chatUser = activity.chatRoom_user_Adapte!!.getItem(i)

        when (view.id) {
            R.id.removeLayout -> {
                // A null chatUser or any status other than "1" only clears the row's selection;
                // only "1" opens the remove dialog.
                if (chatUser?.status!="1") {
                    activity.chatRoom_user_Adapte?.data?.get(i)?.isSelected = false
                    activity.chatRoom_user_Adapte?.notifyDataSetChanged()
                } else {

                    var chatReMoveUserDialog = ChatReMoveUserDialog(activity)
                    chatReMoveUserDialog.show()
                    chatReMoveUserDialog.setOnRemove(object : ChatReMoveUserDialog.OnRemove {
                        override fun leaveRoom() {
                            // Type "5" is sent for removal; toString on a null field gives the
                            // text "null".
                            val chatRoomControl = ChatRoomControl("chatRoomControl", "5", chatUser?.uuid.toString(), chatUser?.nickName.toString(), chatUser?.userNumber.toString(),chatUser?.headImg.toString() ,"")
                            activity.sendChannelControl(chatRoomControl)
                        }

                        override fun stopSpeaking() {
                            val chatRoomControl = ChatRoomControl("chatRoomControl", "3", chatUser?.uuid.toString(), chatUser?.nickName.toString(), chatUser?.userNumber.toString(),chatUser?.headImg.toString() ,"")
                            // Finds the user by userNumber, moves them to the end of the list with
                            // status "3" and frees one seat.
                            for( index in 0 ..((activity.chatRoom_user_Adapte?.data?.size ?: 1) - 1)){
                                if(chatRoomControl.userNumber.toString()==(activity.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem).userNumber){

                                    var chatSimpleUser = activity.chatRoom_user_Adapte?.data?.get(index) as UserDtaosItem
                                    activity.chatRoom_user_Adapte?.remove(index)
                                    chatSimpleUser.status = "3"
                                    activity.chatRoom_user_Adapte!!.addData(chatSimpleUser)
                                    activity.leftSeatCount = activity.leftSeatCount+1

                                    // The break is needed because remove and addData have shifted
                                    // the list, so the loop would otherwise reach the moved user
                                    // again.
                                    break
                                }
                            }
                            activity.sendChannelControl(chatRoomControl)
                        }


                    })
                    chatReMoveUserDialog.setSpeaking(true)
                }

            }
            R.id.mainContont -> {
                activity.presenter?.getUserOrAnchorDetailes(GetQueryPersonInfo(chatUser?.uuid.toString()))
            }
            R.id.huanImag -> {

                // Only the room owner, whose uuid matches the room's userUuid, can select all
                // users.
                if(activity.myUserBase!!.uuid==activity.chatRoomDtosItem!!.userUuid) {
                    for (index in 0..(activity.chatUserlist.size - 1)) {
                        activity.chatUserlist[index].isSelected = true
                        activity.chatRoom_user_Adapte!!.notifyDataSetChanged()
                    }
                }
            }
        }
    }

}
