/*
 * Gathers the network calls used around a video call: creating a stream, answering, ending
 * billing, gifts, evaluation, profile and settings lookups, keep-alive, and WX/QQ contact queries.
 * Each method forwards its argument to a same-named or closely named RetrofitManager.service call
 * and composes SchedulerUtil.ioToMain(). The class keeps no state, so the caller decides any order
 * between calls and also owns subscribing and disposal.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.AchorSetting
import com.melrimex.chat.melrimex.mvp.model.bean.AnswerCall
import com.melrimex.chat.melrimex.mvp.model.bean.AnswerCallBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChattextToll
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStream
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStreamBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.EndBilling
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfoBean
import com.melrimex.chat.melrimex.mvp.model.bean.PayQueryWxQQRequstBean
import com.melrimex.chat.melrimex.mvp.model.bean.QueryWxQQBean
import com.melrimex.chat.melrimex.mvp.model.bean.RequreTimeSetting
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.ToEvaluation
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class VideoCallModel {

    /**
     * Sends the CreateStream request, and the resulting CreateStreamBean reaches the caller only
     * through its subscription.
     */
    fun getCreateStreamData(createStream: CreateStream): Observable<BaseResponse<CreateStreamBean>> {
        return RetrofitManager.service.getCreateStreamData(createStream)
                .compose(SchedulerUtil.ioToMain())
    }

    fun getAnswerCallData(answerCall: AnswerCall): Observable<BaseResponse<AnswerCallBean>> {
        return RetrofitManager.service.getAnswerCallData(answerCall)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * Shares the FlagBean response type with getSendGift and getToEvaluation.
     */
    fun getEndBillingData(endbilling: EndBilling): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.getEndBillingData(endbilling)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * The Empty value is still required and is forwarded to the service.
     */
    fun getAllGiftList(empty: Empty): Observable<BaseResponse<GetAllGiftListBean>> {
        return RetrofitManager.service.getAllGiftList(empty)
                .compose(SchedulerUtil.ioToMain())
    }

    fun getSendGift(sendGift: SendGift): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.getSendGift(sendGift)
                .compose(SchedulerUtil.ioToMain())
    }

    fun getToEvaluation(toEvaluation: ToEvaluation): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.getToEvaluation(toEvaluation)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * Takes the same GetPersonInfo argument as getAchorSettingsData but calls a different
     * endpoint, getPersonInfoData.
     */
    fun requestUserInfoData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<GetPersonInfoBean>> {
        return RetrofitManager.service.getPersonInfoData(getPersonInfo)
                .compose(SchedulerUtil.ioToMain())
    }

    fun getAchorSettingsData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<AchorSetting>> {
        return RetrofitManager.service.getAchorSettings(getPersonInfo)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * Because the parameter is Any, the compiler does not check what is sent. The reply type is
     * RequreTimeSetting.
     */
    fun keepOnLine(any: Any): Observable<BaseResponse<RequreTimeSetting>> {
        return RetrofitManager.service.keepOnLine(any)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * DoAttention has no import here, so it resolves from this package. Despite the parameter
     * name, the whole object is forwarded.
     */
    fun getQueryWxOrQQ(anchorUuid: DoAttention): Observable<BaseResponse<QueryWxQQBean>> {
        return RetrofitManager.service.getQueryWxOrQQ(anchorUuid)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * Takes a PayQueryWxQQRequstBean and returns the same QueryWxQQBean type as getQueryWxOrQQ.
     */
    fun payQueryWxOrQQ(anchorUuid: PayQueryWxQQRequstBean): Observable<BaseResponse<QueryWxQQBean>> {
        return RetrofitManager.service.payQueryWxOrQQ(anchorUuid)
                .compose(SchedulerUtil.ioToMain())
    }
    /**
     * The response carries a bare Int inside BaseResponse rather than a bean.
     */
    fun chatTotext(anchorUuid: ChattextToll): Observable<BaseResponse<Int>> {
        return RetrofitManager.service.chatTotext(anchorUuid)
                .compose(SchedulerUtil.ioToMain())
    }
}
