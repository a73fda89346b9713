/*
 * Delayed task posted by ShowEmojiClickListener that calls the activity's
 * unlockContainerHeightDelayed.
 */
package com.melrimex.chat.melrimex.ui.message

internal class UnlockHeightRunnable(private val listener: ShowEmojiClickListener) : Runnable {
    override fun run() {
        listener.activity.unlockContainerHeightDelayed()
    }
}
