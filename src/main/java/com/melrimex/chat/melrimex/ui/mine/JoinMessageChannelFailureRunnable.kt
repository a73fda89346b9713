/*
 * Shows the activity's failure message with the join error code appended; a null errorInfo appends
 * the text "null".
 */
package com.melrimex.chat.melrimex.ui.mine

import io.agora.rtm.ErrorInfo

internal class JoinMessageChannelFailureRunnable(private val callback: JoinMessageChannelCallback, private val errorInfo: ErrorInfo?) : Runnable {
    override fun run() {
        callback.activity.showFailMessge("消息频道加入失败" + errorInfo?.errorCode + "");
    }
}
