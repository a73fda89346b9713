/*
 * Sends both video-call requests through RetrofitManager.service and returns each response stream
 * already composed with SchedulerUtil.ioToMain(), so presenters subscribe to it as returned.
 */
package cn.valvavik.im.ui.chat.mvp

import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.mvp.model.bean.VedioUrl
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class StartAVideoCallModel : StartAVideoCallContract.Model {
    override fun requsetBackGroudVideo(userName: String): Observable<BaseResponse<VedioUrl>> {
        // Builds the request body with the user name as the middle field and fixed values in the
        // other two, so callers supply only the name.
        return RetrofitManager.service.getVideoBeforeCalling(VedioUrl("", userName, "8")).compose(SchedulerUtil.ioToMain())
    }

    override fun getAnswerCallData(s: String,answerCall: ZegoAnswerCallBean): Observable<BaseResponse<ZegoAnswerCallResonseBean>> {
        return RetrofitManager
            .service.zegoAnswerCallData(answerCall).compose(
                SchedulerUtil.ioToMain())
    }
}
