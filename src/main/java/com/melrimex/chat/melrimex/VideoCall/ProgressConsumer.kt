/*
 * Moves a ProgressBar to each Long tick from an Rx stream and stops the shared timer once ticks
 * pass 20.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.view.View
import android.widget.ProgressBar
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class ProgressConsumer<T>(val callTimeProgress: ProgressBar?, val timerTask: Ref.ObjectRef<Disposable?>) : Consumer<Long> {
    override fun accept(t: Long?) {
        callTimeProgress?.progress = t!!.toInt()
        // Tick 21 is the first to pass the check, so the bar is hidden then.
        if (t > 20) {
            timerTask.element?.dispose()
            callTimeProgress?.visibility = View.GONE
        }
    }

}
