/*
 * Handles the result of a send and, only when the code is 0, requests the message's receipt
 * details through ReceiptDetailsCallback. Any other code is ignored.
 */
package com.melrimex.chat.melrimex.ui.message

import cn.jpush.im.android.api.model.Message
import cn.jpush.im.api.BasicCallback

class SendGiftCallback(private val msg: Message) : BasicCallback() {

    override fun gotResult(code: Int, responseMessage: String?) {
        if (code == 0) {
            msg.unreceiptCnt
            msg.getReceiptDetails(ReceiptDetailsCallback())
        }
    }
}
