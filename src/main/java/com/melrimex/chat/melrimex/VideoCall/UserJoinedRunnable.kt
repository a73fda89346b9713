/*
 * On the UI thread, re-enables the local video container and then sets up the remote video for the
 * joined uid.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.widget.FrameLayout
import com.melrimex.chat.melrimex.R

class UserJoinedRunnable(val handler: RtcEventHandler, val uid: Int) : Runnable {
    override fun run() {
        val surfaceContainer = handler.activity.findViewById<FrameLayout>(R.id.local_video_view_container)
        surfaceContainer.isEnabled = true
        handler.activity.setupRemoteVideo(uid)
    }
}
