/*
 * Opens the voice chat room screen from the application context whenever the clicked view is
 * tapped.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.view.View
import com.melrimex.chat.melrimex.global.QlApplication

object CreateDesktopLayoutClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(QlApplication.context, ChatRoomVoiceActivity::class.java)
        // Required because the application context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        QlApplication.context.startActivity(intent)
    }
}
