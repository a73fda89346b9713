/*
 * Defines the contract for starting a video call. The view receives the answer-call result and the
 * outcome of fetching a video before calling. The model returns each reply as an Observable of
 * BaseResponse, and the presenter exposes the two requests that connect them.
 */
package cn.valvavik.im.ui.chat.mvp

import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.VedioUrl
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface StartAVideoCallContract {

    interface View: IBaseView{
        fun setAnserCallResult(s: String,answerCall: ZegoAnswerCallResonseBean)
        fun getBackVideoFailed(string: String)
        fun getBackVideoSucess(string: String)
    }

     interface Model: IBaseModel{
        fun getAnswerCallData(s: String,answerCall: ZegoAnswerCallBean): Observable<BaseResponse<ZegoAnswerCallResonseBean>>
        /**
         * string is the user name that the model puts into its VedioUrl request.
         */
        fun requsetBackGroudVideo(string: String):Observable<BaseResponse<VedioUrl>>
    }
    interface Presenter: IBasePresenter {
        fun getAnswerCallData(s: String,answerCall: ZegoAnswerCallBean)
        fun requsetBackGroudVideo(string: String)
    }
}
