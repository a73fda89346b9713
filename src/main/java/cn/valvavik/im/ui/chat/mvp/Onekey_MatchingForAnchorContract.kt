/*
 * Defines the contract for the anchor's one-key matching screen. The presenter declares one
 * request method per operation, and the model returns an Observable of BaseResponse for each. The
 * view declares a success callback matching each presenter request, plus showOtherEorr. Operations
 * cover the order-taking status, leaving one-key mode, user info, anchor settings, evaluations,
 * gift lists, gift sending, end-of-call billing, an adventure list and the String from
 * getTrueWords.
 */
package cn.valvavik.im.ui.chat.mvp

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
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.ToEvaluation
import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.Observable

interface Onekey_MatchingForAnchorContract {

    interface Model : IBaseModel {

        //一键接单状态
        fun oderInstructionsRequst(instructionsResponse: InstructionsRequst): Observable<BaseResponse<FlagBean>>

        /**
         * Takes no request body, unlike oderInstructionsRequst, and yields a FlagBean response.
         */
        fun anchor_exit_onekey_model(): Observable<BaseResponse<FlagBean>>

        //获取好友详情
        fun requestUserInfoData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<GetPersonInfoBean>>

        //获取获取主播设置
        fun getAchorSettingsData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<AchorSetting>>


        //评价接口
        fun getToEvaluation(toEvaluation: ToEvaluation): Observable<BaseResponse<FlagBean>>

        //获取全部列表
        fun getAllGiftList(empty: Empty): Observable<BaseResponse<GetAllGiftListBean>>

        //发送礼物
        fun getSendGift(sendGift: SendGift): Observable<BaseResponse<FlagBean>>

        //通话结束计费
        fun getEndBillingData(endBilling: EndBilling): Observable<BaseResponse<FlagBean>>


        /**
         * Takes no arguments. Its presenter counterpart is spelled getAdvanceList with a capital
         * L.
         */
        fun getAdvancelist(): Observable<BaseResponse<AdventureBean>>


        /**
         * The result is a plain String inside BaseResponse rather than a bean.
         */
        fun getTrueWords(): Observable<BaseResponse<String>>

    }

    interface View : IBaseView {

        fun getTrueWordsSuccess(toEvaluation: String)

        fun getAdvancelistSuccess(toEvaluation: AdventureBean)

        /**
         * The String here pairs with the extra String parameter of the presenter's
         * getEndBillingData.
         */
        fun getEndBillingDataSucess(string: String,flagBean: FlagBean)

        fun setSendGiftDataSucess(flagBean: FlagBean)

        fun setAllGiftListDataSucess(allGiftListBean: GetAllGiftListBean)

        fun getToEvaluationSuccess(toEvaluation: FlagBean)

        fun oderInstructionsRequstSuccess(instructionsResponse: FlagBean)

        /**
         * Carries no payload even though the model call returns a FlagBean response.
         */
        fun anchor_exit_onekey_model_Succes()

        fun setAchorSettingsSucess(achorSetting: AchorSetting)

        fun setUserInfoData(getPersonInfoBean: GetPersonInfoBean)

        fun showOtherEorr(s: String)
    }

    interface Presenter : IBasePresenter {

        fun getTrueWords()

        fun getAdvanceList()

        fun oderInstructionsRequst(instructionsResponse: InstructionsRequst)

        fun anchor_exit_onekey_model()

        fun getToEvaluation(toEvaluation: ToEvaluation)

        fun requestUserInfoData(getPersonInfo: GetPersonInfo)

        fun getAchorSettingsData(getPersonInfo: GetPersonInfo)

        fun getAllGiftList(empty: Empty)

        fun getSendGift(sendGift: SendGift)

        /**
         * The String parameter has no counterpart in the model's getEndBillingData, which takes
         * only the EndBilling.
         */
        fun getEndBillingData(string: String,endBilling: EndBilling)

    }
}
