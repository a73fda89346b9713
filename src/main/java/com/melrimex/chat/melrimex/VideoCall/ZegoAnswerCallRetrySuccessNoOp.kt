/*
 * Discards the server's reply to the zegoAnswerCallData report made after sendAvideoCallMessage
 * throws; no state is read or changed.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.functions.Consumer

internal object ZegoAnswerCallRetrySuccessNoOp : Consumer<BaseResponse<ZegoAnswerCallResonseBean>> {
    override fun accept(t: BaseResponse<ZegoAnswerCallResonseBean>) {

    }
}
