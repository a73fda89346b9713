/*
 * Sends the video-call screen's network requests and passes each outcome to the view held in
 * mView. Each method asks the VideoTalkModel built by createModel for an Observable and subscribes
 * to it. A response whose status is "0" hands its result to the matching view callback. Any other
 * status, and any thrown error, goes to showFailMessge. When the model is null, the safe-call
 * chain skips the request and the view gets no callback at all.
 */
package cn.valvavik.im.ui.chat.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.CallRecordUuidBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.EndBilling
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.InstructionsRequst
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.ToEvaluation

import io.reactivex.functions.Consumer

/**
 * The view passed to the constructor is kept in mView, so every callback below reaches that same
 * instance.
 */
class VideoTalkPresenter(view: VideoTalkContract.View) : BasePresenter<VideoTalkModel, VideoTalkContract.View>(), VideoTalkContract.Presenter {

    override fun createModel(): VideoTalkModel = VideoTalkModel()

    private var mView: VideoTalkContract.View = view


    /**
     * CheckResult is suppressed because the Disposable returned by subscribe is not stored, and
     * the same holds for every request method below. The error consumer calls message.toString(),
     * so a Throwable without a message reaches the view as the text "null".
     */
    @SuppressLint("CheckResult")
    override fun getAdvanceList() {
        model?.getAdvancelist()?.subscribe(Consumer{
            if (it.status == "0") mView.getAdvancelistSuccess(it.result) else mView.showFailMessge(it.message)
        },Consumer{mView.showFailMessge(it.message.toString())})
}

    @SuppressLint("CheckResult")
    override fun getEndBillingData(string:String,endBilling: EndBilling) {

        // Only this method appends " finish" to the error text: a request failing with "timeout"
        // shows "timeout finish", and one with no message shows "null finish". On status "0" the
        // caller's string goes back to the view unchanged. Any status other than "0", "400" or
        // "100" falls through to showFailMessge.
        model?.getEndBillingData(endBilling)?.subscribe(Consumer{
            if (it.status == "0")
                mView.getEndBillingDataSucess(string,it.result)
            else if (it.status=="400"||it.status=="100"){
                // status 400 or 100 is handed to the view in place of the caller's string
                mView.getEndBillingDataSucess(it.status,it.result)
            }
            else mView.showFailMessge(it.message)
        },Consumer{mView.showFailMessge(it.message+" finish")})
    }

    @SuppressLint("CheckResult")
    override fun getAchorSettingsData(getPersonInfo: GetPersonInfo) {
        model?.getAchorSettingsData(getPersonInfo)?.subscribe (Consumer{
            if (it.status == "0") mView.setAchorSettingsSucess(it.result) else mView.showFailMessge(it.message)
        },Consumer{mView.showFailMessge(it.message.toString())})
    }

    @SuppressLint("CheckResult")
    override fun getSendGift(sendGift: SendGift) {
        model?.getSendGift(sendGift)?.subscribe(Consumer{
            if (it.status == "0") mView.setSendGiftDataSucess(it.result) else mView.showFailMessge(it.message)
        },Consumer{mView.showFailMessge(it.message.toString())})
    }

    @SuppressLint("CheckResult")
    override fun getAllGiftList(empty: Empty) {
        model?.getAllGiftList(empty)?.subscribe(Consumer{
            if (it.status == "0") mView.setAllGiftListDataSucess(it.result) else mView.showFailMessge(it.message)
        },Consumer{mView.showFailMessge(it.message.toString())})
    }

    @SuppressLint("CheckResult")
    override fun requestUserInfoData(getPersonInfo: GetPersonInfo) {
        model?.requestUserInfoData(getPersonInfo)?.subscribe(Consumer{
            if (it.status == "0") mView.setUserInfoData(it.result) else mView.showFailMessge(it.message)
        } ,Consumer{mView.showFailMessge(it.message.toString())})
    }

    @SuppressLint("CheckResult")
    override fun getToEvaluation(toEvaluation: ToEvaluation) {
        model?.getToEvaluation(toEvaluation)?.subscribe(Consumer {
            if (it.status == "0") mView.getToEvaluationSuccess(it.result) else mView.showFailMessge(it.message)
        },Consumer{mView.showFailMessge(it.message.toString())})
    }

    @SuppressLint("CheckResult")
    override fun oderInstructionsRequst(instructionsResponse: InstructionsRequst) {
        model?.oderInstructionsRequst(instructionsResponse)?.subscribe(Consumer {
            if (it.status == "0") mView.oderInstructionsRequstSuccess(it.result) else mView.showFailMessge(it.message)
        },Consumer{mView.showFailMessge(it.message.toString())})
    }

    @SuppressLint("CheckResult")
    override fun getTrueWords() {
        model?.getTrueWords()?.subscribe(Consumer {
            if (it.status == "0") {
                mView.getTrueWordsSuccess(it.result)
            } else {
                mView.showFailMessge(it.message)
            }
        }, Consumer { mView.showFailMessge(it.message.toString()) })
    }

    @SuppressLint("CheckResult")
    override fun getJianhuang(any: CallRecordUuidBean) {
        model?.getJianhuang(any)?.subscribe(Consumer {
            if (it.status == "0") {
                mView.getJianhuangSuccess(it.result)
            } else {
                mView.showFailMessge(it.message)
            }
        }, Consumer { mView.showFailMessge(it.message.toString()) })
    }

    @SuppressLint("CheckResult")
    override fun getAnswerCallData(s:String,zegoAnswerCallBean: ZegoAnswerCallBean) {
        // The same s goes both to the model and, on status "0", back to setAnserCallResult
        // alongside the result.
        model?.getAnswerCallData(s,zegoAnswerCallBean)?.subscribe(Consumer {
            if (it.status == "0") {
                mView.setAnserCallResult(s,it.result)
            } else {
                mView.showFailMessge(it.message)
            }
        }, Consumer { mView.showFailMessge(it.message.toString()) })
    }
}
