/*
 * Handles the four actions of the more-options dialog for a ChatRoomVoiceActivity: reporting the
 * room item's user, blocking or unblocking that user, calling toCreateDeskTop, and leaving the
 * room. Each callback reads the activity's current room item and either opens another screen or
 * hands a request bean to the activity's presenter.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.os.Bundle
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.dialog.ChatRoomMoreDialog
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomID
import com.melrimex.chat.melrimex.mvp.model.bean.RemoveBlackList
import com.melrimex.chat.melrimex.mvp.model.bean.SaveBlackListMessage
import com.melrimex.chat.melrimex.ui.anchor.AnchorReportActivity

class ChatRoomVoiceActivityMoreListener(private val activity: ChatRoomVoiceActivity) : ChatRoomMoreDialog.OnMorethingtoDo{
    override fun onOneMoreReport() {
        // Reporting is refused with a toast, asking the user to report from the user details page,
        // when the current user is the room item's user; myUserBase and chatRoomDtosItem must be
        // non-null here or the !! throws.
        if (activity.myUserBase!!.uuid == activity.chatRoomDtosItem!!.userUuid) {
            showToast(activity, "请到用户详情举报该用户")
            return
        }
        val b = Bundle()
        b.putString("fromActivity", "ChatRoomVoiceActivity")
        b.putString("informUuid", activity.chatRoomDtosItem?.userUuid)
        BaseActivity.startActivity(activity, b, AnchorReportActivity::class.java)
    }

    override fun onTwoMovetoBlackList() {
        // The action is chosen by the dialog's current label: "拉黑" (block) saves the user to the
        // blacklist and any other label removes them, so the label has to match the user's
        // blacklist state.
        if (activity.chatRoomMoreDialog!!.getBalckListText().text == "拉黑") {
            activity.presenter?.requestSaveBlackListMessageData(SaveBlackListMessage(activity.chatRoomDtosItem?.userUuid.toString()))
        } else {
            activity.presenter?.requestRemoveBlackListData(RemoveBlackList(activity.chatRoomDtosItem?.userUuid.toString()))
        }
    }

    override fun onThreeMinOutSide() {
        activity.toCreateDeskTop()
    }

    override fun onFourLogoutRoom() {
        // A null roomId reaches the presenter as the string "null" through toString().
        activity.presenter?.logoutRoom(ChatRoomID(activity.chatRoomDtosItem?.roomId.toString(), "2", "2"))
    }
}
