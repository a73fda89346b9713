/*
 * Receives the person-info response and starts the video call through StartAVideoCallActivity,
 * passing the cost, the returned user base, the caller's own info and the activity.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.app.Activity

import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.functions.Consumer

class StartVideoCallConsumer(private val videoCost: Int, private val myuserInfo: UserBaseBean?, private val waitingToAcceptActivity: Activity) : Consumer<BaseResponse<GetPersonInfoBean>> {
    override fun accept(u: BaseResponse<GetPersonInfoBean>) {
        // If the caller's own info is null, this throws instead of starting the call.
        StartAVideoCallActivity.startVideoCall(videoCost,u.result.userBase,myuserInfo ?: throw NullPointerException(),waitingToAcceptActivity)

    }

}
