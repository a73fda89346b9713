/*
 * Sends one keep-online request when a timer tick carries the value 900000, the product of 15 * 60
 * * 1000, and ignores every other tick.
 */
package com.melrimex.chat.melrimex.ui.mine

import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import io.reactivex.functions.Consumer

object InitViewTimerConsumer : Consumer<Long?> {
    override fun accept(aLong: Long?) {
        if (aLong == 15 * 60 * 1000L) {
            RetrofitManager.service.keeponline(Any())
                    .compose(SchedulerUtil.ioToMain())
                    .subscribe(InitViewKeepOnlineSuccess, InitViewKeepOnlineError);
        }
    }


}
