/*
 * When the request fails, the static coastCountcompanion is reset to 0.
 */
package com.melrimex.chat.melrimex.VideoCall

import io.reactivex.functions.Consumer

internal object SendVideoErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        StartAVideoCall2Activity.coastCountcompanion = 0
    }
}
