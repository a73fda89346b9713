/*
 * Implements the waiting-to-accept model by calling the Retrofit service from RetrofitManager.
 * Each method composes the service Observable with SchedulerUtil.ioToMain() and returns it.
 */
package cn.valvavik.im.ui.chat.mvp

import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.VedioUrl
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class WaitingToAcceptModel:WaitingToAcceptContract.Model {
    override fun getAchorSettingsData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<AchorSetting>> {
        return RetrofitManager.service.getAchorSettings(getPersonInfo).compose(SchedulerUtil.ioToMain())
    }


    /**
     * Only answerCall reaches the service; s is accepted to match the contract and is not used
     * here.
     */
    override fun getAnswerCallData(s:String,answerCall: ZegoAnswerCallBean): Observable<BaseResponse<ZegoAnswerCallResonseBean>> {
        return RetrofitManager.service.zegoAnswerCallData(answerCall).compose(SchedulerUtil.ioToMain())
    }

    /**
     * This method is declared outside the Model interface, so a caller must hold a
     * WaitingToAcceptModel reference to use it.
     */
    fun getQuerPersonInfo(g: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>> {
        return RetrofitManager.service.getQuerPersonInfo(g).compose(SchedulerUtil.ioToMain())
    }

    override fun requsetBackGroudVideo(userName:String): Observable<BaseResponse<VedioUrl>> {
        // The request body is built here from userName, with its other two fields fixed in code.
        return RetrofitManager.service.getVideoBeforeCalling(VedioUrl("", userName, "8")).compose(SchedulerUtil.ioToMain())
    }
}
