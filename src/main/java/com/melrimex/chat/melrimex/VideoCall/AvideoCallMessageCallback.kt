/*
 * Reacts to the send result of a custom video-call message: code 0 posts a VideoEvent carrying the
 * message to EventBus subscribers, and any other code resends it through StartAVideoCallActivity
 * with the same call details.
 */
package com.melrimex.chat.melrimex.VideoCall

import cn.jpush.im.android.api.model.Message
import cn.jpush.im.android.eventbus.EventBus
import cn.jpush.im.api.BasicCallback

import com.melrimex.chat.melrimex.entity.VideoEvent

class AvideoCallMessageCallback(
    private val createSingleCustomMessage: Message,
    private val roomid: String,
    private val roomName: String,
    private val callRecordUuid: String,
    private val callTimeText: String?,
    private val channeId: String?
) : BasicCallback(){
    override fun gotResult(code: Int, message: String?) {
        if(code == 0){
            EventBus.getDefault()
                    .post(VideoEvent(createSingleCustomMessage!!,true))
        }
        if(code!=0){
            //发送失败后重新发送，超过5次不再重试
            StartAVideoCallActivity.callfailetim ++
            if(StartAVideoCallActivity.callfailetim>5){
                return
            }
            StartAVideoCallActivity.sendAvideoCallMessage(roomid,roomName,callRecordUuid,callTimeText ?: "",channeId)

        }
    }
}
