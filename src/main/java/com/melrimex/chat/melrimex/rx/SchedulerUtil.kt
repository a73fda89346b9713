/*
 * Hands out a new io-to-main transformer, with T inferred at each call.
 */
package com.melrimex.chat.melrimex.rx

object SchedulerUtil {
    fun <T> ioToMain(): IoMainScheduler<T> {
        return IoMainScheduler()
    }

}
