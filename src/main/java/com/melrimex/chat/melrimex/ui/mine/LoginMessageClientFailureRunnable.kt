/*
 * Shows the activity's failure message with the login error code appended, or the text "null" when
 * errorInfo is null.
 */
package com.melrimex.chat.melrimex.ui.mine

import io.agora.rtm.ErrorInfo

internal class LoginMessageClientFailureRunnable(private val callback: LoginMessageClientCallback, private val errorInfo: ErrorInfo?) : Runnable {
    override fun run() {
        callback.activity.showFailMessge("消息频道加入失败" + errorInfo?.errorCode + "");
    }
}
