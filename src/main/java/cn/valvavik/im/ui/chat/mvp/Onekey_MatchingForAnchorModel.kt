/*
 * Implements every network call of the one-key matching contract. Each call is forwarded to
 * RetrofitManager.service and composed with SchedulerUtil.ioToMain(), so each method returns an
 * Observable for the caller to subscribe to. No method keeps state, and none subscribes to, maps
 * or checks a response. Status checks and error handling fall to whoever subscribes.
 */
package cn.valvavik.im.ui.chat.mvp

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
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import io.reactivex.Observable

class Onekey_MatchingForAnchorModel:Onekey_MatchingForAnchorContract.Model{

    /**
     * Backed by the service's getAllGreatAdventureList, so the endpoint name differs from this
     * method's name.
     */
    override fun getAdvancelist(): Observable<BaseResponse<AdventureBean>> {
        return RetrofitManager.service.getAllGreatAdventureList().compose(SchedulerUtil.ioToMain())
    }

    /**
     * Yields a raw String result, with no bean to parse.
     */
    override fun getTrueWords(): Observable<BaseResponse<String>> {
       return RetrofitManager.service.getTrueWords().compose(SchedulerUtil.ioToMain())

    }

    override fun oderInstructionsRequst(instructionsResponse: InstructionsRequst): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.oderInstructionsRequst(instructionsResponse).compose(SchedulerUtil.ioToMain())
    }

    override fun anchor_exit_onekey_model(): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.anchor_exit_onekey_model().compose(SchedulerUtil.ioToMain())
    }

    override fun getToEvaluation(toEvaluation: ToEvaluation): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.getToEvaluation(toEvaluation).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Forwards to the service's getPersonInfoData, whose name differs from the contract name
     * requestUserInfoData.
     */
    override fun requestUserInfoData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<GetPersonInfoBean>> {
        return RetrofitManager.service.getPersonInfoData(getPersonInfo).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Uses the same GetPersonInfo request type as requestUserInfoData but calls getAchorSettings.
     */
    override fun getAchorSettingsData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<AchorSetting>> {
        return RetrofitManager.service.getAchorSettings(getPersonInfo).compose(SchedulerUtil.ioToMain())
    }

    /**
     * The Empty argument is still passed through to the service call unchanged.
     */
    override fun getAllGiftList(empty: Empty): Observable<BaseResponse<GetAllGiftListBean>> {
        return RetrofitManager.service.getAllGiftList(empty).compose(SchedulerUtil.ioToMain())
    }

    override fun getSendGift(sendGift: SendGift): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.getSendGift(sendGift).compose(SchedulerUtil.ioToMain())
    }

    /**
     * Routes end-of-call billing to the service's zegoAnswerEdingData, so a search for the
     * contract name will not find the endpoint.
     */
    override fun getEndBillingData(endBilling: EndBilling): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.zegoAnswerEdingData(endBilling).compose(SchedulerUtil.ioToMain())
    }


}
