/*
 * Error handler for the online-status request; it receives the throwable and ignores it.
 */
package com.melrimex.chat.melrimex.ui.home

import io.reactivex.functions.Consumer

/**
 * 更新在线状态
 */
object OnLineStatusErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {

    }
}
