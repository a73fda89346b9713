/*
 * Timer task that calls autoPlayingVideo on the consumer's activity when it fires.
 */
package com.melrimex.chat.melrimex.ui.home

import java.util.TimerTask

class AutoPlayingTimerTask(val outer: DoRequestConsumer) : TimerTask() {
    override fun run() {
        outer.activity.autoPlayingVideo()
    }
}
