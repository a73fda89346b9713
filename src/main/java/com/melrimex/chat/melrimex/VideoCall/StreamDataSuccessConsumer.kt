/*
 * Success handler for a response wrapping ZegoAnswerCallResonseBean; accepting it has no effect,
 * and the body is never read.
 */
package com.melrimex.chat.melrimex.VideoCall

import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.functions.Consumer

object StreamDataSuccessConsumer : Consumer<BaseResponse<ZegoAnswerCallResonseBean>> {
    override fun accept(it: BaseResponse<ZegoAnswerCallResonseBean>) {

    }

}
