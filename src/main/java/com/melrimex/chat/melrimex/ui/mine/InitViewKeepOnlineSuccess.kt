/*
 * Receives the keep-online request's response and does nothing with it.
 */
package com.melrimex.chat.melrimex.ui.mine

import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.functions.Consumer

object InitViewKeepOnlineSuccess : Consumer<BaseResponse<Any>> {
    override fun accept(t: BaseResponse<Any>?) {

    }


}
