/*
 * Handles the server's reply to a call-creation request and decides whether the call can start. A
 * failed status or a missing result shows a toast and dismisses the shared loading dialog. An
 * empty token is reported back to the server through zegoAnswerCallData. A caller of type "0" with
 * too little call time gets the dialog from dialogdimandShow instead. Otherwise a callStatus of
 * "1" sends an offline text message to the peer, and any other callStatus sends the invitation
 * through sendAvideoCallMessage and then opens the call screen. Shared state lives in static
 * members of StartAVideoCall2Activity (mLoging, userBaseBeancompanion, isVideoTalks), which must
 * be set before accept runs.
 */
package com.melrimex.chat.melrimex.VideoCall

import android.app.Activity
import android.widget.Toast
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.content.CustomContent
import cn.jpush.im.android.api.options.MessageSendingOptions
import cn.jpush.im.android.eventbus.EventBus
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoCallResponseBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoStartCallBean
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.VideoTransCommand
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.utils.PackageNameKey
import io.reactivex.functions.Consumer

/**
 * activity supplies the toasts, string resources and dialogs. myUserBaseBean is the calling user,
 * whose uuid and type are read. createStream provides the roomName used in the invitation and in
 * the call command.
 */
internal class CreateStreamConsumer(
    private val activity: Activity,
    private val myUserBaseBean: UserBaseBean?,
    private val createStream: ZegoStartCallBean) : Consumer<BaseResponse<ZegoCallResponseBean>> {
    override fun accept(t: BaseResponse<ZegoCallResponseBean>) {
        // Only status "0" counts as success. Any other status shows t.message and dismisses the
        // loading dialog in the else branch.
        if (t.status == "0") {
            // A null result is treated as a failure even when the status is "0". The return here
            // is what keeps the !! below from throwing.
            if (t.result == null) {
                activity.showToast(activity.resources.getString(R.string.video_call_failed))
                StartAVideoCall2Activity.mLoging?.dismiss()
                return
            }
            val zegoCallResponseBean = t.result!!
            // isNullOrEmpty sends both a null token and "" down this path. The server is told the
            // call failed, using the callRecordUuid and channelId, and the no-op consumers ignore
            // its reply.
            if (zegoCallResponseBean.token.isNullOrEmpty()) {
                Toast.makeText(activity, "token为空", Toast.LENGTH_SHORT).show()
                // Because channelId is wrapped in a string template, a null channelId is sent as
                // the text "null".
                RetrofitManager.service.zegoAnswerCallData(
                    ZegoAnswerCallBean(
                        "6",
                        myUserBaseBean?.uuid,
                        zegoCallResponseBean.callRecordUuid,
                        "1",
                        "${zegoCallResponseBean.channelId}"
                    )
                )
                    .compose(SchedulerUtil.ioToMain())
                    .subscribe(ZegoAnswerCallSuccessNoOp, ZegoAnswerCallErrorNoOp)
                // Returning here means no invitation is sent and no call screen is opened without
                // a token.
                return
            }
            val createSingleCustomMessage = CustomContent()
            // Only callers whose type is "0" get this balance check. For example, a callTime of 59
            // shows the dialog and stops here, while 60 goes on to place the call.
            if (myUserBaseBean?.type == "0") {
                if (zegoCallResponseBean.callTime < 60) {
                    StartAVideoCall2Activity.dialogdimandShow(activity)
                    StartAVideoCall2Activity.mLoging?.dismiss()
                    return
                }
            }
            // Inside this block, it is callTime. It is turned into text for both VideoTransCommand
            // and the invitation message.
            zegoCallResponseBean.callTime.let {

                StartAVideoCall2Activity.mLoging?.dismiss()
                // When callStatus is "1" the call is not placed. A toast is chosen by the peer's
                // type ("1" or "0"; any other type shows nothing), and the peer is then sent a
                // text message.
                if (zegoCallResponseBean.callStatus == "1") {
                    StartAVideoCall2Activity.mLoging?.dismiss()
                    if (StartAVideoCall2Activity.userBaseBeancompanion?.type == "1") {
                        activity.showToast("主播当前不在线无法接听视频电话，已提醒主播尽快回拨")
                    }
                    if (StartAVideoCall2Activity.userBaseBeancompanion?.type == "0") {
                        activity.showToast("该用户当前不在线无法接听，已提醒用户尽快回拨")
                    }
                    try {
                        // The app key comes from the peer's packageName. A null packageName is
                        // looked up as the text "null".
                        val appKey = PackageNameKey.getAppKey("${StartAVideoCall2Activity.userBaseBeancompanion?.packageName}")
                        val message = JMessageClient.createSingleTextMessage(
                            StartAVideoCall2Activity.userBaseBeancompanion?.uuid,
                            appKey,
                            "对方向您发起了通话邀请，但您处于离线无法接通，记得回拨哦"
                        )

                        // The message asks for a read receipt with an unreceipt count of 1. After
                        // sending, it is also posted on the library's EventBus.
                        val options = MessageSendingOptions()
                        message?.setUnreceiptCnt(1)
                        options.isNeedReadReceipt = true
                        JMessageClient.sendMessage(message, options)
                        EventBus.getDefault().post(message)
                    } catch (e: Exception) {
                        // Any exception while building or sending the offline message triggers a
                        // logout request. logOut runs whether that request succeeds or fails.
                        RetrofitManager.service.logout(Any()).compose(SchedulerUtil.ioToMain())
                            .subscribe(object : Consumer<BaseResponse<Any>> {
                                override fun accept(t: BaseResponse<Any>) {
                                    StartAVideoCall2Activity.logOut(activity)
                                }
                            }, object : Consumer<Throwable> {
                                override fun accept(t: Throwable) {
                                    StartAVideoCall2Activity.logOut(activity)
                                }
                            })
                    }
                    // Returning keeps the call screen from opening when the peer is offline.
                    return
                }
                // The command is built before the invitation is sent. Its call type string follows
                // isVideoTalks, and the token and channelId each appear twice.
                val videoTransCommand = VideoTransCommand(
                    zegoCallResponseBean.callRecordUuid, it.toString(), "", "",
                    myUserBaseBean?.uuid, StartAVideoCall2Activity.userBaseBeancompanion?.uuid, "", "",
                    if (StartAVideoCall2Activity.isVideoTalks) "VideoCall" else "VoiceCall", "0",
                    zegoCallResponseBean.token, zegoCallResponseBean.channelId, createStream.roomName,
                    zegoCallResponseBean.token, zegoCallResponseBean.channelId
                )
                // If sendAvideoCallMessage throws, the server is sent the same failure report as
                // in the empty-token path and the user is logged out. The return below then skips
                // opening the call screen.
                try {
                    StartAVideoCall2Activity.sendAvideoCallMessage(
                        zegoCallResponseBean.token, createStream.roomName, zegoCallResponseBean.callRecordUuid,
                        it.toString(), zegoCallResponseBean.channelId
                    )
                } catch (e: Exception) {
                    //通知服务端出现异常
                    RetrofitManager.service.zegoAnswerCallData(
                        ZegoAnswerCallBean(
                            "6",
                            myUserBaseBean?.uuid,
                            zegoCallResponseBean.callRecordUuid,
                            "1",
                            zegoCallResponseBean.channelId
                        )
                    ).compose(SchedulerUtil.ioToMain())
                        .subscribe(
                            ZegoAnswerCallRetrySuccessNoOp,
                            ZegoAnswerCallRetryErrorNoOp
                        )

                    // Both the success and the error consumer call logOut, so the server's answer
                    // does not change the outcome.
                    RetrofitManager.service
                        .logout(Any())
                        .compose(SchedulerUtil.ioToMain())
                        .subscribe(object : Consumer<BaseResponse<Any>> {
                            override fun accept(t: BaseResponse<Any>) {
                                StartAVideoCall2Activity.logOut(activity)
                            }
                        }, object : Consumer<Throwable> {
                            override fun accept(t: Throwable) {
                                StartAVideoCall2Activity.logOut(activity)
                            }
                        })
                    return
                }

                // The call screen opens only after the invitation was handed off without an
                // exception. A null rtmToken is passed as the text "null".
                StartAVideoCall2Activity.startVideoOrAudioActivity(
                    videoTransCommand,
                    zegoCallResponseBean.token, StartAVideoCall2Activity.userBaseBeancompanion,
                    StartAVideoCall2Activity.isVideoTalks, activity, "${zegoCallResponseBean.rtmToken}"
                )
            }
        } else {
            // A null message is shown as the text "null".
            activity.showToast(t.message.toString())
            StartAVideoCall2Activity.mLoging?.dismiss()
        }

    }
}
