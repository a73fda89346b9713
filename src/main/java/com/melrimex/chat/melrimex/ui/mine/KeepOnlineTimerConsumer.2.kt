package com.melrimex.chat.melrimex.ui.mine

import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import io.reactivex.functions.Consumer

object KeepOnlineTimerConsumer : Consumer<Long?> {
    override fun accept(t: Long?) {
        // The request goes out only on the tick whose value equals 900000; null and all other
        // ticks are ignored.
        if (t != null && t == 900000L) {
            RetrofitManager.service.keeponline(Any()).compose(SchedulerUtil.ioToMain()).subscribe(KeepOnlineResponseConsumer, KeepOnlineErrorConsumer)
        }
    }

}
