/*
 * Logs a successful online-status reply at debug level; replies with any status other than "0" are
 * dropped without output.
 */
package com.melrimex.chat.melrimex.ui.home

import cn.qqtheme.framework.util.LogUtils
import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.functions.Consumer

/**
 * 更新在线状态
 */
object OnLineStatusConsumer : Consumer<BaseResponse<Any>> {
    override fun accept(t: BaseResponse<Any>) {
        if (t.status == "0") {
            LogUtils.debug("更新状态成功 ${t.message}")
        }
    }
}
