/*
 * Handles the result of joining the chat room's message channel for ChatRoomVideoActivity. On
 * success, a user who is not the room owner announces themselves with a message built from their
 * profile. On failure, an error text is shown on the UI thread.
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

class JoinMessageChannelCallback(activity: ChatRoomVideoActivity) : ResultCallback<Void?> {

    val activity : ChatRoomVideoActivity = activity;

    override fun onSuccess(responseInfo: Void?) {
        // The owner's uuid matches the room's userUuid, so the owner sends no join message.
        if (activity.myUserBase!!.uuid != activity.chatRoomDtosItem!!.userUuid) {
            Log.d("SuccessRtmChannel?.join", "Successfully joins the channel!")
            val simpleUser  = ChatSimpleUser(activity.myUserBase?.uuid.toString(),activity.myUserBase?.userNumber.toString(),activity.myUserBase?.nickName.toString(),activity.myUserBase?.headImg.toString(),activity.myUserBase?.level.toString(),activity.myUserBase?.gender.toString());
            val simpleUsersstring =  Gson().toJson(simpleUser);
            val chatmessage = ChatRoomMeaasageBean(simpleUsersstring,activity.myUserBase?.nickName.toString(),"0","","0")
            // The profile is serialized to JSON and nested as a string inside a second JSON
            // message.
            val jsonMessage = Gson().toJson(chatmessage);
            activity.sendChannelMessage(jsonMessage,"0")
        }
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        Log.d("oin channel failure", "failure joins the channel!")
        // View.post runs the runnable on the UI thread, where the activity can show the message.
        activity.findViewById<ImageView>(R.id.chatback).post(JoinMessageChannelFailureRunnable(this, errorInfo))
    }
}
