/*
 * Handles the reply to the first-login diamond request by showing a toast that says whether the
 * diamonds were granted or had already been claimed, then closing the dialog.
 */
package com.melrimex.chat.melrimex.ui.home

import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.GiveDiamondBean
import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.functions.Consumer

class GiveDiamondResponseConsumer(private val listener: VipGiveDiamondClickListener) : Consumer<BaseResponse<GiveDiamondBean>> {
    override fun accept(t: BaseResponse<GiveDiamondBean>) {
        val result = t.result
        // Only status "0" with a non-null result shows a toast; any other reply closes the dialog
        // without a message.
        if (t.status == "0" && result != null) {
            if (result.flag) {
                listener.activity.showToast("领取成功")
            } else {
                listener.activity.showToast("您已经领取过了")
            }
        }
        listener.dialog?.dismiss()
    }

}
