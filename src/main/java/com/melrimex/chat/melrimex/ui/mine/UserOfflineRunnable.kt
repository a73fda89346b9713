/*
 * When an RTC user goes offline, removes their video and moves their adapter entry to the end of
 * the user list. The moved entry is reset to status "3", unselected and seat "0".
 */
package com.melrimex.chat.melrimex.ui.mine

class UserOfflineRunnable(private val handler: RtcEventHandler,
                          private val uid: Int) : Runnable {
    override fun run() {
        handler.activity.removeVideo(uid)
        // Falls back to 0 when the adapter or its data is null.
        val count: Int = handler.activity.chatRoom_user_Adapte?.data?.size ?: 0
        // With a count of 0, the range 0..-1 is empty. Breaking right after the move is needed
        // because the indices shift once an item is removed.
        for (i in 0..(count - 1)) {
            if (uid == handler.activity.chatRoom_user_Adapte?.data?.get(i)!!.userNumber.toInt()) {
                val item = handler.activity.chatRoom_user_Adapte?.data?.get(i)!!
                // Removing the item and then adding it back moves the same object to the end of
                // the list.
                handler.activity.chatRoom_user_Adapte?.remove(i)
                item.status = "3"
                item.isSelected = false
                item.seatNumber = "0"
                handler.activity.chatRoom_user_Adapte!!.addData(item)
                break
            }
        }
    }
}
