/*
 * RxJava success consumer that ignores the send-message response entirely.
 */
package com.melrimex.chat.melrimex.ui.message

import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.functions.Consumer

object SendMessageSuccess: Consumer<BaseResponse<Any>> {
    override fun accept(t: BaseResponse<Any>?) {

    }
}
