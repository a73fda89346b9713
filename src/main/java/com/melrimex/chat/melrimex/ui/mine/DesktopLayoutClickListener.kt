package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.view.View
import com.melrimex.chat.melrimex.global.QlApplication

internal object DesktopLayoutClickListener : View.OnClickListener{
    override fun onClick(v: View?) {
        val intent = Intent(QlApplication.getContext(), ChatRoomVoiceActivity::class.java)
        // The application context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is required to
        // start an activity from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        QlApplication.getContext().startActivity(intent)
    }

}
