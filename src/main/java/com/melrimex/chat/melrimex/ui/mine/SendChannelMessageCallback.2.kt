package com.melrimex.chat.melrimex.ui.mine

import android.util.Log

import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class SendChannelMessageCallback(
        val activity: ShowRoomActivity,
        //消息
        val msg: String,
        // 类型
        val type: String
) : ResultCallback<Void> {
    override fun onSuccess(p: Void?) {

        //发送成功
        activity.runOnUiThread(SendMessageSuccessRunnable(this))
    }

    override fun onFailure(error: ErrorInfo?) {
        Log.d("oin channel failure", "failure joins the channel!")
    }
}
