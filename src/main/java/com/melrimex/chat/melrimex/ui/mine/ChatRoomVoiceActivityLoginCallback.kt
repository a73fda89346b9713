/*
 * Once the RTM login succeeds, joins the room's message channel; on failure, shows the
 * join-failure text with the SDK's error code.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.util.Log
import android.widget.ImageView
import com.melrimex.chat.melrimex.R
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class ChatRoomVoiceActivityLoginCallback(private val activity: ChatRoomVoiceActivity) : ResultCallback<Void> {

    override fun onSuccess(p0: Void?) {
        activity.joinMessageChannel()
    }

    override fun onFailure(v: ErrorInfo?) {
        Log.d("oin channel failure", "failure joins the channel!")
        // View.post keeps the message on the main thread.
        activity.findViewById<ImageView>(R.id.chatback).post {
            activity.showFailMessge("消息频道加入失败" + v?.errorCode + "")
        }
    }
}
