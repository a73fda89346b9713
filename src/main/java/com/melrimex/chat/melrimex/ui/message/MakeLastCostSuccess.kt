/*
 * On any response, resets the stored "uncount_message" count to 0 and clears "UNCOUNT_ANCHOR"
 * through SpUtil. The response body is not read.
 */
package com.melrimex.chat.melrimex.ui.message

import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.utils.SpUtil

import io.reactivex.functions.Consumer

object MakeLastCostSuccess: Consumer<BaseResponse<Int>> {
    override fun accept(t: BaseResponse<Int>?) {
        SpUtil.put(QlApplication.context,"uncount_message",0)
        SpUtil.put(QlApplication.context,"UNCOUNT_ANCHOR","")
    }
}
