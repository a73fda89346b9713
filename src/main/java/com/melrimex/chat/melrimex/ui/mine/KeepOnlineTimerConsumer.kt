/*
 * Timer callback that sends one keep-online request when it receives one specific tick value.
 */
package com.melrimex.chat.melrimex.ui.mine

import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import io.reactivex.functions.Consumer

internal object KeepOnlineTimerConsumer : Consumer<Long>{
    override fun accept(t: Long?) {
     // Send a keep-online request once the timer reaches this tick
     if(t==15*1000*60.toLong()){
      RetrofitManager.service.keeponline(Any()).compose(SchedulerUtil.ioToMain())
              .subscribe(KeepOnlineSuccessConsumer, KeepOnlineErrorConsumer)
     }
    }

}
