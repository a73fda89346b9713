/*
 * Declares the MVP contract for an in-call video screen. The Presenter takes user actions and asks
 * the Model for an RxJava Observable of BaseResponse. It then reports each outcome through a View
 * callback. Most features form a chain of three methods with similar names. For example,
 * Presenter.getSendGift calls Model.getSendGift, which leads to View.setSendGiftDataSucess. The
 * View declares only success callbacks.
 */
package cn.valvavik.im.ui.chat.mvp

import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.AdventureBean
import com.melrimex.chat.melrimex.mvp.model.bean.CallRecordUuidBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.EndBilling
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.InstructionsRequst
import com.melrimex.chat.melrimex.mvp.model.bean.JianghuangResponse
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.ToEvaluation
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface VideoTalkContract {


    interface View : IBaseView {
        /**
         * Receives the answer-call response along with the same string s that was passed to
         * Presenter.getAnswerCallData.
         */
        fun setAnserCallResult(s: String, answerCall: ZegoAnswerCallResonseBean)
        /**
         * The string argument mirrors the first argument of Presenter.getEndBillingData; the Model
         * version receives only the EndBilling body.
         */
        fun getEndBillingDataSucess(
                string: String,
                flagBean: FlagBean
        )

        fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean)
        fun setAchorSettingsSucess(achorSetting: AchorSetting)
        fun setAllGiftListDataSucess(allGiftListBean: GetAllGiftListBean)
        fun setSendGiftDataSucess(flagBean: FlagBean)
        fun getJianhuangSuccess(jianhuang: JianghuangResponse)
        /**
         * Receives the plain String payload that Model.getTrueWords emits, not a bean.
         */
        fun  getTrueWordsSuccess(toEvaluation: String)
        fun oderInstructionsRequstSuccess(instructionsResponse: FlagBean)
        fun  getAdvancelistSuccess(toEvaluation: AdventureBean)
        fun getToEvaluationSuccess(toEvaluation: FlagBean)
    }

    /**
     * Presenter
     */
    interface Presenter : IBasePresenter {
        /**
         * Takes a CallRecordUuidBean, and its result arrives through View.getJianhuangSuccess as a
         * JianghuangResponse.
         */
        fun getJianhuang(any: CallRecordUuidBean)
        fun getAnswerCallData(s: String, answerCall: ZegoAnswerCallBean)
        fun getEndBillingData(
                string: String,
                endBilling: EndBilling
        )

        fun requestUserInfoData(getPersonInfo: GetPersonInfo)
        /**
         * Takes the same GetPersonInfo request type as requestUserInfoData, but its result goes to
         * setAchorSettingsSucess instead of setUserInfoData.
         */
        fun getAchorSettingsData(getPersonInfo: GetPersonInfo)
        fun getAllGiftList(empty: Empty)
        fun getSendGift(sendGift: SendGift)
        /**
         * Takes no arguments, so the Model request has no body, and the result goes to
         * getTrueWordsSuccess.
         */
        fun  getTrueWords()
        fun oderInstructionsRequst(instructionsResponse: InstructionsRequst)
        /**
         * Takes no arguments; the matching Model method is spelled getAdvancelist, and its result
         * goes to getAdvancelistSuccess.
         */
        fun getAdvanceList()
        fun getToEvaluation(toEvaluation: ToEvaluation)
    }

    /**
     * Model
     */
    interface Model : IBaseModel {
        /**
         * Unlike getEndBillingData, the Model version here still receives the string s.
         * VideoTalkModel ignores it and sends only answerCall.
         */
        fun getAnswerCallData(
                s: String,
                answerCall: ZegoAnswerCallBean
        ): Observable<BaseResponse<ZegoAnswerCallResonseBean>>

        /**
         * Drops the string that the Presenter version takes, so the presenter must keep that
         * string itself if the view needs it back.
         */
        fun getEndBillingData(
                endBilling: EndBilling
        ): Observable<BaseResponse<FlagBean>>

        fun requestUserInfoData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<GetPersonInfoBean>>
        fun getAchorSettingsData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<AchorSetting>>
        fun getAllGiftList(empty: Empty):Observable<BaseResponse<GetAllGiftListBean>>
        fun getSendGift(sendGift: SendGift): Observable<BaseResponse<FlagBean>>
        fun getJianhuang(any: CallRecordUuidBean): Observable<BaseResponse<JianghuangResponse>>
        /**
         * The only Model method whose BaseResponse wraps a bare String instead of a bean.
         */
        fun getTrueWords(): Observable<BaseResponse<String>>
        fun oderInstructionsRequst(instructionsResponse: InstructionsRequst): Observable<BaseResponse<FlagBean>>
        fun getAdvancelist(): Observable<BaseResponse<AdventureBean>>
        fun getToEvaluation(toEvaluation: ToEvaluation): Observable<BaseResponse<FlagBean>>
    }
}
