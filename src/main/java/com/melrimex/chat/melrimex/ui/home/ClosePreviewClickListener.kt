/*
 * Close button handler for the minimized room preview that calls closeRoom on the voice, video and
 * show room screens in turn, whichever one is open.
 */
package com.melrimex.chat.melrimex.ui.home

import android.view.View
import com.melrimex.chat.melrimex.ui.mine.ChatRoomVideoActivity
import com.melrimex.chat.melrimex.ui.mine.ChatRoomVoiceActivity
import com.melrimex.chat.melrimex.ui.mine.ShowRoomActivity

object ClosePreviewClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ChatRoomVoiceActivity.closeRoom()
        ChatRoomVideoActivity.closeRoom()
        ShowRoomActivity.closeRoom()
    }
}
