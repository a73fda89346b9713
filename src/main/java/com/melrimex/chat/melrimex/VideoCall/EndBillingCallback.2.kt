package com.melrimex.chat.melrimex.VideoCall

import cn.jpush.im.api.BasicCallback

/**
 * The result code and message are ignored; nothing reacts to the outcome.
 */
class EndBillingCallback : BasicCallback() {
    override fun gotResult(p0: Int, p1: String?) {

    }
}
