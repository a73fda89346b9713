/*
 * A consumer that accepts each BaseResponse and takes no action, whatever the response holds.
 */
package com.melrimex.chat.melrimex.ui.anchor

import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.functions.Consumer

object AnchorDetailSeeHerResponseConsumer : Consumer<BaseResponse<Any>> {

    override fun accept(response: BaseResponse<Any>) {
        // 不做操作
    }

}
