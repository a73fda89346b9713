/*
 * Success handler for the keep-online request; the server response is ignored.
 */
package com.melrimex.chat.melrimex.ui.mine

import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.functions.Consumer

internal object KeepOnlineSuccessConsumer :Consumer<BaseResponse<Any>> {
    override fun accept(t: BaseResponse<Any>?) {

    }

}
