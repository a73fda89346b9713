/*
 * Handles the result of joining the room's message channel: on success, a member who is not the
 * room's owner announces themselves to the channel; on failure, an error is shown.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.util.Log
import android.widget.ImageView
import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomMeaasageBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChatSimpleUser
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class ChatRoomVoiceActivityJoinCallback(private val activity: ChatRoomVoiceActivity) : ResultCallback<Void> {
    override fun onSuccess(p0: Void?) {
        // The owner sends nothing on joining. myUserBase and chatRoomDtosItem must both be set, or
        // !! throws.
        if (activity.myUserBase!!.uuid != activity.chatRoomDtosItem!!.userUuid) {
            Log.d("SuccessRtmChannel?.join", "Successfully joins the channel!")
            var chatSimpleUser = ChatSimpleUser(activity.myUserBase?.uuid.toString(), activity.myUserBase?.userNumber.toString(), activity.myUserBase?.nickName.toString(), activity.myUserBase?.headImg.toString(), activity.myUserBase?.level.toString(), activity.myUserBase?.gender.toString())
            var chatUserGson = Gson().toJson(chatSimpleUser)
            // The user's profile travels as a JSON string inside the channel message, which is
            // itself sent as JSON with type "0".
            var gson = ChatRoomMeaasageBean(chatUserGson, activity.myUserBase?.nickName.toString(), "0", "", "0")
            var channelMsg = Gson().toJson(gson)
            activity.sendChannelMessage(channelMsg, "0")
        }
    }

    override fun onFailure(v: ErrorInfo?) {
        Log.d("oin channel failure", "failure joins the channel!")
        // Posting to a view runs showFailMessge on the main thread.
        activity.findViewById<ImageView>(R.id.chatback).post {
            activity.showFailMessge("消息频道加入失败" + v?.errorCode + "")
        }
    }
}
