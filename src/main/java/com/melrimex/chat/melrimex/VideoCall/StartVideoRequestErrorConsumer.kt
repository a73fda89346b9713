/*
 * Error handler for the video request that dismisses StartAVideoCall2Activity.mLoging, then toasts
 * the throwable's message.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.app.Activity

import com.melrimex.chat.melrimex.global.showToast

import io.reactivex.functions.Consumer

class StartVideoRequestErrorConsumer(private val activity: Activity) : Consumer<Throwable> {
    override fun accept(throwable: Throwable?) {
        StartAVideoCall2Activity.mLoging?.dismiss()
        // A null throwable or message shows the text "null".
        showToast(activity, throwable?.message.toString())
    }

}
