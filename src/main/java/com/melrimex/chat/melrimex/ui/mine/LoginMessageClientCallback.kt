/*
 * Continues the message setup after the client login. Success goes on to join the message channel,
 * and failure shows an error on the UI thread.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.util.Log
import android.widget.ImageView
import com.melrimex.chat.melrimex.R
import io.agora.rtm.ErrorInfo
import io.agora.rtm.ResultCallback

class LoginMessageClientCallback(activity: ChatRoomVideoActivity) : ResultCallback<Void?> {


    val activity : ChatRoomVideoActivity = activity;


    override fun onSuccess(responseInfo: Void?) {
        // Joining the channel waits for the login to succeed.
        activity.joinMessageChannel()

    }

    override fun onFailure(errorInfo: ErrorInfo?) {
        Log.d("oin channel failure", "failure joins the channel!")
        activity.findViewById<ImageView>(R.id.chatback).post(LoginMessageClientFailureRunnable(this, errorInfo))
    }


}
