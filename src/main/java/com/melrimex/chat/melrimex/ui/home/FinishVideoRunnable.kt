/*
 * Runnable that calls VideoTalkActivity2.setEndBillingData, the same call FinishAudioRunnable
 * makes.
 */
package com.melrimex.chat.melrimex.ui.home

import com.melrimex.chat.melrimex.VideoCall.VideoTalkActivity2

object FinishVideoRunnable : Runnable {
    override fun run() {
        VideoTalkActivity2.setEndBillingData()
    }
}
