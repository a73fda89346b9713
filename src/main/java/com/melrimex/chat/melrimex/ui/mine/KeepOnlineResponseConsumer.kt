/*
 * A stateless singleton RxJava Consumer that ignores every BaseResponse it receives, null
 * included.
 */
package com.melrimex.chat.melrimex.ui.mine

import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.functions.Consumer

object KeepOnlineResponseConsumer : Consumer<BaseResponse<Any>> {
    override fun accept(t: BaseResponse<Any>?) {
    }
}
