/*
 * Receives receipt details for a message and discards them; the code, text and list are all
 * ignored.
 */
package com.melrimex.chat.melrimex.ui.message

import cn.jpush.im.android.api.callback.GetReceiptDetailsCallback

class ReceiptDetailsCallback: GetReceiptDetailsCallback() {
    override fun gotResult(code: Int, msg: String?, details: MutableList<ReceiptDetails>?) {

    }
}
