/*
 * RxJava consumer that, once a person-info response arrives, starts the video call through
 * StartAVideoCall2Activity.startVideoCall with the stored cost, the response's userBase as the
 * other user, the caller's own info and the given activity.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.app.Activity

import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.functions.Consumer

class StartVideoCallUserInfoConsumer(
    private val videoCost: Int,
    private val myUserInfo: UserBaseBean?,
    private val waitingToAcceptActivity: Activity
) : Consumer<BaseResponse<GetPersonInfoBean>> {
    override fun accept(t: BaseResponse<GetPersonInfoBean>?) {
        // Both the response and myUserInfo must be non-null, as !! throws otherwise; isVideoTalks
        // is read from shared static state when the response arrives.
        StartAVideoCall2Activity.startVideoCall(videoCost, t!!.result.userBase, myUserInfo!!, waitingToAcceptActivity, StartAVideoCall2Activity.isVideoTalks)
    }

}
