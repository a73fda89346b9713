package com.melrimex.chat.melrimex.ui.mine

import android.util.Log
import android.widget.ImageView
import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomMeaasageBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChatSimpleUser
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class JoinMessageChannelCallback(val activity: ShowRoomActivity) : ResultCallback<Void> {
    override fun onSuccess(responseInfo: Void?) {
        // Only non-owners announce their arrival; the owner joining sends nothing.
        if (activity.myUserBase!!.uuid != activity.owenerUUID) {
            Log.d("SuccessRtmChannel?.join", "Successfully joins the channel!")
            val myUserInfo = ChatSimpleUser(activity.myUserBase?.uuid.toString(), activity.myUserBase?.userNumber.toString(), activity.myUserBase?.nickName.toString(), activity.myUserBase?.headImg.toString(), activity.myUserBase?.level.toString(), activity.myUserBase?.gender.toString())
            // The user info is JSON-encoded first and carried as a string, then the whole bean is
            // encoded again.
            val arriveBean = ChatRoomMeaasageBean(Gson().toJson(myUserInfo), (activity.myUserBase?.nickName).toString(), "0", "", "0")
            activity.sendChannelMessage(Gson().toJson(arriveBean), "0")
        }
    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        Log.d("oin channel failure", "failure joins the channel!")
        // Posting onto a view runs the message on the UI thread.
        activity.findViewById<ImageView>(R.id.chatback).post {
            // A null errorInfo puts the text "null" in place of the code.
            activity.showFailMessge("消息频道加入失败" + errorInfo?.errorCode.toString() + "")
        }
    }
}
