/*
 * Discards the server's reply to the zegoAnswerCallData request sent when the call token is null
 * or empty; nothing is read.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.functions.Consumer

internal object ZegoAnswerCallSuccessNoOp : Consumer<BaseResponse<ZegoAnswerCallResonseBean>> {
    override fun accept(t: BaseResponse<ZegoAnswerCallResonseBean>) {

    }
}
