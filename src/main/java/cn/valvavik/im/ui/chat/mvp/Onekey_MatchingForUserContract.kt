/*
 * Defines the contract for the user-side one-key matching screen as three nested interfaces. Model
 * methods return an RxJava Observable of BaseResponse around a payload. Presenter methods take
 * request arguments and return nothing. View methods receive the bare payload or an error string.
 * Names pair up across the three: qureyRoomNumber on Presenter and Model corresponds to
 * qureyRoomNumberSucces on View, which takes the RoomNumberResult that the Model wraps in
 * BaseResponse.
 */
package cn.valvavik.im.ui.chat.mvp

import com.melrimex.chat.melrimex.VideoCall.OneKey.bean.OnekeyBooleanEntity
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.AdventureBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.EndBilling
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.InstructionsRequst
import com.melrimex.chat.melrimex.mvp.model.bean.RoomNumber
import com.melrimex.chat.melrimex.mvp.model.bean.RoomNumberResult
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.SimpleuUid
import com.melrimex.chat.melrimex.mvp.model.bean.ToEvaluation
import com.melrimex.chat.melrimex.mvp.model.bean.VipItemList
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface Onekey_MatchingForUserContract {
    /**
     * Each method returns Observable<BaseResponse<T>> and leaves status checking to its
     * subscriber; T is the type the paired View method takes.
     */
    interface Model : IBaseModel {
        /**
         * s is passed apart from the ZegoAnswerCallBean body; setAnserCallResult also takes a
         * String first, so the answer can be paired with it.
         */
        fun getAnswerCallData(
            s: String,
            answerCall: ZegoAnswerCallBean
        ): Observable<BaseResponse<ZegoAnswerCallResonseBean>>

        /**
         * Takes only the EndBilling body; the Presenter's extra string never reaches this method.
         */
        fun getEndBillingData(endBilling: EndBilling): Observable<BaseResponse<FlagBean>>
        /**
         * The payload is a plain String, and the View receives it in getTrueWordsSuccess under a
         * parameter named toEvaluation.
         */
        fun getTrueWords(): Observable<BaseResponse<String>>
        fun oderInstructionsRequst(instructionsResponse: InstructionsRequst): Observable<BaseResponse<FlagBean>>
        fun getAdvancelist(): Observable<BaseResponse<AdventureBean>>
        fun anchor_exit_onekey_model(): Observable<BaseResponse<FlagBean>>
        fun getAchorSettingsData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<AchorSetting>>
        fun getSendGift(sendGift: SendGift): Observable<BaseResponse<FlagBean>>
        fun getAllGiftList(empty: Empty): Observable<BaseResponse<GetAllGiftListBean>>
        fun requestUserInfoData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<GetPersonInfoBean>>
        fun getToEvaluation(toEvaluation: ToEvaluation): Observable<BaseResponse<FlagBean>>
        fun qureyRoomNumber(roomNumber: RoomNumber): Observable<BaseResponse<RoomNumberResult>>
        /**
         * Any is accepted as the request argument, so the compiler checks nothing about what is
         * sent; the payload is a VipItemList.
         */
        fun qureyVip(any:Any): Observable<BaseResponse<VipItemList>>
        fun is_in_onekey_list(simpleuUid: SimpleuUid): Observable<BaseResponse<OnekeyBooleanEntity>>

    }

    /**
     * Callbacks take non-null payload types, so a caller must unwrap BaseResponse.result before
     * invoking them.
     */
    interface View : IBaseView {
        fun setAnserCallResult(s: String, answerCall: ZegoAnswerCallResonseBean)
        fun getEndBillingDataSucess(string: String, flagBean: FlagBean)
        fun getTrueWordsSuccess(toEvaluation: String)
        fun oderInstructionsRequstSuccess(instructionsResponse: FlagBean)
        fun getAdvancelistSuccess(toEvaluation: AdventureBean)
        /**
         * Takes no payload, unlike the other success callbacks here.
         */
        fun anchor_exit_onekey_model_Succes()
        fun setAchorSettingsSucess(achorSetting: AchorSetting)
        /**
         * Receives a failure as plain text, apart from the success callbacks.
         */
        fun showOtherEorr(s: String)
        fun setSendGiftDataSucess(flagBean: FlagBean)
        fun setAllGiftListDataSucess(allGiftListBean: GetAllGiftListBean)
        fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean)
        fun getToEvaluationSuccess(toEvaluation: FlagBean)
        fun qureyRoomNumberSucces(roomNumber: RoomNumberResult)
        fun queryVipSuccess(any: VipItemList)
        fun is_in_onekey_listSucess(onekeyBooleanEntity: OnekeyBooleanEntity)


    }

    /**
     * Has one method per Model method, with the same arguments except getEndBillingData. Each
     * returns nothing, so results come back only through View callbacks.
     */
    interface Presenter : IBasePresenter {
        fun getAnswerCallData(s: String, answerCall: ZegoAnswerCallBean)
        /**
         * string goes to getEndBillingDataSucess alongside the result. Only endBilling is passed
         * to the model.
         */
        fun getEndBillingData(string: String, endBilling: EndBilling)
        fun getTrueWords()
        fun oderInstructionsRequst(instructionsResponse: InstructionsRequst)
        /**
         * Spelled getAdvanceList here, but getAdvancelist on Model and getAdvancelistSuccess on
         * View.
         */
        fun getAdvanceList()
        fun anchor_exit_onekey_model()
        fun getAchorSettingsData(getPersonInfo: GetPersonInfo)
        fun getSendGift(sendGift: SendGift)
        fun getAllGiftList(empty: Empty)
        fun requestUserInfoData(getPersonInfo: GetPersonInfo)
        fun getToEvaluation(toEvaluation: ToEvaluation)
        fun qureyRoomNumber(roomNumber: RoomNumber)
        /**
         * Takes Any, matching Model.qureyVip; its payload goes to queryVipSuccess, which is
         * spelled with "query".
         */
        fun qureyVip(any:Any)
        fun is_in_onekey_list(simpleuUid: SimpleuUid)



    }

}
