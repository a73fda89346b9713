/*
 * Click handler that opens ShowRoomActivity from the application context.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.view.View
import com.melrimex.chat.melrimex.global.QlApplication

object DesktopLayoutClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(QlApplication.getContext(), ShowRoomActivity::class.java)
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        QlApplication.getContext().startActivity(intent)
    }

}
