/*
 * RxJava error consumer that only dismisses StartAVideoCall2Activity.mLoging, if set, ignoring the
 * error.
 */
package com.melrimex.chat.melrimex.VideoCall

import io.reactivex.functions.Consumer

object DismissLoadingOnError : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        StartAVideoCall2Activity.mLoging?.dismiss()
    }

}
