/*
 * Receives the send result of the call invitation message. A code of 0 posts a VideoEvent carrying
 * the message and true. Any other code counts the failure in the static callfailetim and resends
 * through sendAvideoCallMessage using the values stored at construction.
 */
package com.melrimex.chat.melrimex.VideoCall

import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.eventbus.EventBus
import cn.jpush.im.api.BasicCallback
import com.melrimex.chat.melrimex.entity.VideoEvent

class SendAVideoCallCallback(private val createSingleCustomMessage: Message, private val token: String?, private val roomName: String?
                             , private val callRecordUuid: String?, private val callTimeText: String?, private val channelId: String?)
    : BasicCallback() {
    override fun gotResult(p0: Int, p1: String?) {
        if (p0 == 0) {
            EventBus.getDefault().post(VideoEvent(createSingleCustomMessage, true))
        }

        if (p0 != 0) {
            // The counter is shared and is not reset here. Starting from 0, failures 1 through 5
            // each resend, and the sixth failure stops retrying.
            StartAVideoCall2Activity.callfailetim += 1
            if (StartAVideoCall2Activity.callfailetim > 5) {
                return
            }
            // A null callTimeText is resent as "".
            StartAVideoCall2Activity.sendAvideoCallMessage(token, roomName, callRecordUuid, callTimeText ?: "", channelId)
        }
    }
}
