/*
 * When a remote user mutes their video, records that user's seat in the activity's chat user list
 * and then sets up remote video for them. An unmute event does nothing.
 */
package com.melrimex.chat.melrimex.ui.mine

class UserMuteVideoRunnable(private val handler: RtcEventHandler,
                            private val muted: Boolean,
                            private val uid: Int) : Runnable {
    override fun run() {
        if (muted) {
            // seat number is the 1-based position of the uid's view, 0 when it has none
            var userSeatNumber = 0
            // Views are tagged with the uid, so a match at index 2 gives seat 3.
            for (i in 0 until handler.activity.viewList.size) {
                val layout = handler.activity.viewList[i]
                if (layout.tag == uid) {
                    userSeatNumber = (i + 1)
                    break
                }
            }
            // The userNumber is parsed with toInt, which throws on non-numeric text. Only the
            // first matching entry is updated.
            for (j in 0 until handler.activity.chatUserlist.size) {
                if (uid == handler.activity.chatUserlist[j].userNumber.toInt()) {
                    handler.activity.chatUserlist[j].seatNumber = userSeatNumber.toString()
                    break
                }
            }
            handler.activity.setupRemoteVideo(uid)
        }
    }
}
