/*
 * Runnable that ends call billing through VideoTalkActivity2.setEndBillingData.
 */
package com.melrimex.chat.melrimex.ui.home

import com.melrimex.chat.melrimex.VideoCall.VideoTalkActivity2

object FinishAudioRunnable : Runnable {
    override fun run() {
        VideoTalkActivity2.setEndBillingData()
    }
}
