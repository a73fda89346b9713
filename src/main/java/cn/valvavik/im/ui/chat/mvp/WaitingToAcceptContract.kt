/*
 * Declares the three-part contract for the screen that waits to accept a call. The presenter
 * exposes the request methods, the model turns each request into an Observable of BaseResponse,
 * and the view receives the results or failure text.
 */
package cn.valvavik.im.ui.chat.mvp

import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.VedioUrl
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface WaitingToAcceptContract {
    interface View :IBaseView {
        fun getAchorSettingsDataSuccess(achorSetting: AchorSetting)
        fun getQuerPersonInfoSuccess(g: QueryUserBean)
        fun setAnserCallResult(s:String,answerCall: ZegoAnswerCallResonseBean)
        /**
         * Background-video outcomes arrive as plain strings, split into a success callback and a
         * failure callback.
         */
        fun getBackVideoSucess(string:String)
        fun getBackVideoFailed(string:String)
    }

    /**
     * Presenter's getQuerPersonInfo has no counterpart here, so code holding only this interface
     * type cannot request person info through it.
     */
    interface Model :IBaseModel {

        fun getAchorSettingsData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<AchorSetting>>

        fun getAnswerCallData(s:String,answerCall: ZegoAnswerCallBean): Observable<BaseResponse<ZegoAnswerCallResonseBean>>

        fun requsetBackGroudVideo(string:String):Observable<BaseResponse<VedioUrl>>
    }

    interface Presenter :IBasePresenter {
        fun getAchorSettingsData(getPersonInfo: GetPersonInfo)
        fun getAnswerCallData(s:String,answerCall: ZegoAnswerCallBean)
        fun getQuerPersonInfo(g: GetQueryPersonInfo)
        fun requsetBackGroudVideo(string:String)
    }
}
