/*
 * Implements the video-talk Model by forwarding each call to an endpoint on
 * RetrofitManager.service. Each method applies SchedulerUtil.ioToMain() to the Observable it gets
 * back. No method subscribes, caches or reads the response. The subscribing presenter checks the
 * BaseResponse status and passes the result on to its view.
 */
package cn.valvavik.im.ui.chat.mvp

import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallResonseBean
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
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class VideoTalkModel: VideoTalkContract.Model {
    /**
     *请求坚挺数据
     */
    override fun getJianhuang(any: CallRecordUuidBean
     ): Observable<BaseResponse<JianghuangResponse>> {
        // The CallRecordUuidBean is passed to the service unchanged, and the Observable runs the
        // request only once the presenter subscribes.
        return RetrofitManager.service.jianhuang(any)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     *获取所有大冒险数据
     */
    override fun getAdvancelist(): Observable<BaseResponse<AdventureBean>> {
        // Sends no request body at all, unlike getAllGiftList, which sends an Empty bean.
        return  RetrofitManager.service.getAllGreatAdventureList()
                .compose(SchedulerUtil.ioToMain())
    }
    /**
     *获取真心话
     */

    override fun getTrueWords(): Observable<BaseResponse<String>> {
        // The response payload is a plain String, which the presenter hands straight to
        // getTrueWordsSuccess.
        return  RetrofitManager.service.getTrueWords()
                .compose(SchedulerUtil.ioToMain())
    }
    /**
     *用户主播通话接听坚挺
     */

    override fun oderInstructionsRequst(instructionsResponse: InstructionsRequst): Observable<BaseResponse<FlagBean>> {
        // The request bean goes straight to the endpoint of the same name, and a FlagBean result
        // comes back.
        return  RetrofitManager.service.oderInstructionsRequst(instructionsResponse)
                .compose(SchedulerUtil.ioToMain())

    }

    /**
     *请求评价
     */

    override fun getToEvaluation(toEvaluation: ToEvaluation): Observable<BaseResponse<FlagBean>> {
        // The ToEvaluation bean is sent as is, and the FlagBean result only signals whether the
        // evaluation request succeeded.
        return  RetrofitManager.service.getToEvaluation(toEvaluation)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     *获取用户信息
     */

    override fun requestUserInfoData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<GetPersonInfoBean>> {
        // The same GetPersonInfo body can be sent here and to getAchorSettings. Only the endpoint
        // decides whether the result is person info or the settings named AchorSetting.
        return   RetrofitManager.service.getPersonInfoData(getPersonInfo)
                .compose(SchedulerUtil.ioToMain())
    }
    /**
     *获取主播设置
     */

    override fun getAchorSettingsData(getPersonInfo: GetPersonInfo): Observable<BaseResponse<AchorSetting>> {
        // The request type matches requestUserInfoData, but the response is parsed as
        // AchorSetting.
        return   RetrofitManager.service.getAchorSettings(getPersonInfo)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     *获取礼物列表
     */
    override fun getAllGiftList(empty: Empty): Observable<BaseResponse<GetAllGiftListBean>> {
        // The Empty bean is forwarded to the service even though it carries no request fields
        // here.
        return  RetrofitManager.service.getAllGiftList(empty)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     *获取礼物结果
     */
    override fun getSendGift(sendGift: SendGift): Observable<BaseResponse<FlagBean>> {
        return   RetrofitManager.service.getSendGift(sendGift)
                .compose(SchedulerUtil.ioToMain())
    }


    /**
     *请求结束接口
     */
    override
            fun getEndBillingData(
            endBilling: EndBilling
    ): Observable<BaseResponse<FlagBean>> {
        // The endpoint name differs from the method name. Only the EndBilling bean goes to the
        // service, because this Model method receives no string.
        return RetrofitManager.service.zegoAnswerEdingData(endBilling)
                .compose(SchedulerUtil.ioToMain())
    }



    /**
     *请求接听点话连接data
     */
    override fun getAnswerCallData(s: String, answerCall: ZegoAnswerCallBean): Observable<BaseResponse<ZegoAnswerCallResonseBean>> {
      // The parameter s is never used here; only answerCall is sent to the service.
      return  RetrofitManager.service.zegoAnswerCallData(answerCall)
                .compose(SchedulerUtil.ioToMain())
    }
}
