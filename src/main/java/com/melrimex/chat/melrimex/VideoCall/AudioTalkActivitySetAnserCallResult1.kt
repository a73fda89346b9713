package com.melrimex.chat.melrimex.VideoCall

import cn.jpush.im.api.BasicCallback

/**
 * Answer-call results are ignored whatever the response code.
 */
class AudioTalkActivitySetAnserCallResult1 : BasicCallback() {

    override fun gotResult(responseCode: Int, responseMessage: String?) {

    }
}
