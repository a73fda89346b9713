/*
 * Click handler for the minimized chat room preview. It reads the stored room type, reopens the
 * matching room screen, then hides the preview bar. It reaches MainActivity through the
 * ChatRoomMinRunnable that installed it.
 */
package com.melrimex.chat.melrimex.ui.home

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.ui.mine.ChatRoomVideoActivity
import com.melrimex.chat.melrimex.ui.mine.ChatRoomVoiceActivity
import com.melrimex.chat.melrimex.ui.mine.ShowRoomActivity
import com.melrimex.chat.melrimex.utils.SpUtil

class ChatRoomClickListener(val outer: ChatRoomMinRunnable) : View.OnClickListener {
    override fun onClick(v: View) {
        // The "chatroomnow" preference picks the screen: "1" voice room, "2" video room, "3" show
        // room. An empty or unknown value opens nothing, but the bar is still hidden below.
        when (SpUtil.get(outer.activity, "chatroomnow", "") as String) {
            "1" -> {
                var intent = Intent(QlApplication.context, ChatRoomVoiceActivity::class.java)
                // Starting an activity from the application context rather than an activity needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                QlApplication.context.startActivity(intent)
            }
            "2" -> {
                var intent = Intent(QlApplication.context, ChatRoomVideoActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                QlApplication.context.startActivity(intent)
            }
            "3" -> {
                var intent = Intent(QlApplication.context, ShowRoomActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                QlApplication.context.startActivity(intent)
            }
        }

        val chatRoomLayout = outer.activity.findViewById<LinearLayout>(R.id.chatRoomLayout)
        // GONE takes the bar out of the layout, unlike the INVISIBLE that ChatRoomMinRunnable uses
        // when hiding it.
        chatRoomLayout.visibility = View.GONE
    }
}
