/*
 * Checks the looked-up user info for a blacklist flag before starting a video call. When the flag
 * is set, it shows a blacklist toast and stops. Otherwise it passes the cost, both user records,
 * the activity and the flag on to StartAVideoCallActivity.startVideoRQUST.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.app.Activity

import cn.jpush.im.android.api.callback.GetUserInfoCallback
import cn.jpush.im.android.api.model.UserInfo

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean

class StartVideoUserInfoCallback(
    private val activity: Activity,
    private val coastCount: Int,
    private val userBaseBean: UserBaseBean?,
    private val myUserBaseBean: UserBaseBean?,
    private val isneedMcth: Boolean
) : GetUserInfoCallback() {
    override fun gotResult(
        responseCode: Int,
        responseMessage: String?,
        userInfo: UserInfo?
    ) {
        //判断是否拉黑
        if (userInfo != null && userInfo.blacklist == 1) {
            val isBlackListTip = activity.getString(R.string.is_blakclist2)
            showToast(activity, isBlackListTip)
            return
        }
        else{
            // This branch also runs when userInfo is null or the lookup failed, since only a
            // blacklist value of 1 blocks the call.
            StartAVideoCallActivity.startVideoRQUST(coastCount, userBaseBean, myUserBaseBean!!, activity,isneedMcth)
        }
    }

}
