/*
 * Implements Onekey_MatchingForUserContract.Model by turning each call into a request on
 * RetrofitManager.service and returning the resulting Observable of BaseResponse. Every method
 * passes that stream through compose with SchedulerUtil.ioToMain() before returning it, so callers
 * get it with that transformer already applied. The class keeps no fields, so its methods share no
 * state here and need no particular call order. Each argument object is handed to the service
 * unchanged.
 */
package cn.valvavik.im.ui.chat.mvp

import com.melrimex.chat.melrimex.VideoCall.OneKey.bean.OnekeyBooleanEntity
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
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
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

/**
 * No method here subscribes to or catches errors from the returned stream; subscribing and
 * handling failures are left to the caller.
 */
class Onekey_MatchingForUserModel:Onekey_MatchingForUserContract.Model {
    /**
     * Accepts a value of any type and passes it straight to queryVip, so what the request must
     * contain is set by the service declaration, not checked here.
     */
    override fun qureyVip(any: Any): Observable<BaseResponse<VipItemList>>
    {
        return RetrofitManager.service.queryVip(any)
            .compose(SchedulerUtil.ioToMain())
    }

    override fun qureyRoomNumber(
        roomNumber: RoomNumber
    ):Observable<BaseResponse<RoomNumberResult>>
    {
        return RetrofitManager.service.queryRoomNumber(roomNumber)
            .compose(SchedulerUtil.ioToMain())
    }


    /**
     * Sends the SimpleuUid to queryIsInOneKey, and the answer comes back wrapped in
     * OnekeyBooleanEntity.
     */
    override fun is_in_onekey_list(simpleuUid: SimpleuUid): Observable<BaseResponse<OnekeyBooleanEntity>> {
        return RetrofitManager.service.queryIsInOneKey(simpleuUid)
            .compose(SchedulerUtil.ioToMain())
    }

    /**
     * Builds no request object, because the service method of the same name is called with no
     * arguments.
     */
    override fun anchor_exit_onekey_model(): Observable<BaseResponse<FlagBean>> {
return RetrofitManager.service.anchor_exit_onekey_model()
    .compose(SchedulerUtil.ioToMain())    }

    override fun getToEvaluation(toEvaluation: ToEvaluation): Observable<BaseResponse<FlagBean>>
    {
        return RetrofitManager.service.getToEvaluation(toEvaluation)
            .compose(SchedulerUtil.ioToMain())
    }

    override fun requestUserInfoData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<GetPersonInfoBean>>
    {
        return RetrofitManager.service.getPersonInfoData(getPersonInfo)
            .compose(SchedulerUtil.ioToMain())
    }

    override fun getAchorSettingsData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<AchorSetting>> {
        return RetrofitManager.service.getAchorSettings(getPersonInfo)
            .compose(SchedulerUtil.ioToMain())
    }

    override fun getAllGiftList(empty: Empty): Observable<BaseResponse<GetAllGiftListBean>> {
        return RetrofitManager.service.getAllGiftList(empty)
            .compose(SchedulerUtil.ioToMain())

    }

    override fun getSendGift(sendGift: SendGift): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.getSendGift(sendGift)
            .compose(SchedulerUtil.ioToMain())

    }

    /**
     * Routes the EndBilling object to zegoAnswerEdingData, whose name differs from this method's,
     * so search by the service name when tracing this call.
     */
    override fun getEndBillingData(endBilling: EndBilling): Observable<BaseResponse<FlagBean>>
    {
        return RetrofitManager.service.zegoAnswerEdingData(endBilling)
            .compose(SchedulerUtil.ioToMain())
    }

    override fun getAnswerCallData(
        s: String,
        answerCall: ZegoAnswerCallBean
    ): Observable<BaseResponse<ZegoAnswerCallResonseBean>> {
        return RetrofitManager.service.zegoAnswerCallData(answerCall)
            .compose(SchedulerUtil.ioToMain())

    }

    /**
     * The next two calls take no input and differ only in endpoint and payload type.
     */
    override fun getAdvancelist(): Observable<BaseResponse<AdventureBean>> {
        return RetrofitManager.service.getAllGreatAdventureList()
            .compose(SchedulerUtil.ioToMain())

    }

    /**
     * Unlike the other calls here, this yields a plain String inside BaseResponse rather than a
     * bean.
     */
    override fun getTrueWords(): Observable<BaseResponse<String>> {
        return RetrofitManager.service.getTrueWords()
            .compose(SchedulerUtil.ioToMain())

    }

    /**
     * The InstructionsRequst passed in as instructionsResponse is the request being sent, not a
     * reply, and its answer is a FlagBean.
     */
    override fun oderInstructionsRequst(instructionsResponse: InstructionsRequst): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.oderInstructionsRequst(instructionsResponse)
            .compose(SchedulerUtil.ioToMain())

    }



}
