/*
 * Checks the other user's status before a video call. On status "0" it posts the result on
 * EventBus, then stops on either block flag or an onLine value of "3"; otherwise it copies the
 * onLine value and starts the call. Any other status toasts the server message. Each stopping path
 * dismisses StartAVideoCall2Activity.mLoging, while the start path leaves it to startVideoCall.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.app.Activity

import cn.jpush.im.android.eventbus.EventBus

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.OnLineDto
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.functions.Consumer

class StartVideoRequestConsumer(
    private val activity: Activity,
    private val userBaseBean: UserBaseBean?,
    private val coastCount: Int,
    private val myUserBaseBean: UserBaseBean
) : Consumer<BaseResponse<OnLineDto>> {

    override fun accept(onineDto: BaseResponse<OnLineDto>?) {
        if (onineDto!!.status == "0") {
            // Posted before the block checks, so subscribers receive the result even when the call
            // is refused.
            EventBus.getDefault().post(onineDto.result)
            if (onineDto.result.blackStatus == "1") {
                showToast(activity, activity.getString(R.string.is_blakclist))
                StartAVideoCall2Activity.mLoging?.dismiss()
                return
            }
            // Checked after blackStatus, so when both flags are "1" only the first toast shows.
            if (onineDto.result.initiativeBlackStatus == "1") {
                showToast(activity, activity.getString(R.string.is_blakclist2))
                StartAVideoCall2Activity.mLoging?.dismiss()
                return
            }

            if (onineDto.result.onLineDto.onLine == "3") {
                StartAVideoCall2Activity.mLoging?.dismiss()
                return
            }
            // Refreshes the bean startVideoCall receives; a null bean skips this but is still
            // passed on.
            userBaseBean?.onLine = onineDto.result.onLineDto.onLine
            StartAVideoCall2Activity.startVideoCall(coastCount, userBaseBean, myUserBaseBean, activity, StartAVideoCall2Activity.isVideoTalks)

        } else {
            showToast(activity, onineDto.message.toString())
            StartAVideoCall2Activity.mLoging?.dismiss()
        }
    }

}
