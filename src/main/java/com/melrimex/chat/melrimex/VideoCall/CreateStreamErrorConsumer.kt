/*
 * Shows the error's message as a toast and dismisses the shared loading dialog held by
 * StartAVideoCall2Activity.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.app.Activity
import com.melrimex.chat.melrimex.global.showToast
import io.reactivex.functions.Consumer

internal class CreateStreamErrorConsumer(private val activity: Activity) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        if (t.message?.contains("createSingleTextMessage must not be null") == true) {
        }
        // A throwable without a message shows the text "null".
        activity.showToast(t.message.toString())
        StartAVideoCall2Activity.mLoging?.dismiss()
    }
}
