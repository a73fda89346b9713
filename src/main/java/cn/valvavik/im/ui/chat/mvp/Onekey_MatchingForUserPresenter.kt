/*
 * Connects the one-key matching view to its model. Each presenter method passes its request object
 * to the model call of the same name, subscribes to the returned Observable, and reports the
 * outcome back to the view. A response whose status is "0" counts as success, and its result goes
 * to the view's matching success callback. Any other status, or an error on the stream, ends in a
 * failure message on the view. When model is null, the safe calls skip the subscription, so the
 * view gets no callback at all. The view comes in through the constructor and is held in mView for
 * every callback.
 */
package cn.valvavik.im.ui.chat.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.EndBilling
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.InstructionsRequst
import com.melrimex.chat.melrimex.mvp.model.bean.RoomNumber
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.SimpleuUid
import com.melrimex.chat.melrimex.mvp.model.bean.ToEvaluation
import com.melrimex.chat.melrimex.rx.SchedulerUtil

/**
 * createModel returns a new model for the base class, and the methods here reach it through the
 * nullable model property.
 */
class Onekey_MatchingForUserPresenter(view: Onekey_MatchingForUserContract.View):BasePresenter<Onekey_MatchingForUserModel,Onekey_MatchingForUserContract.View>(),Onekey_MatchingForUserContract.Presenter {
    override fun createModel(): Onekey_MatchingForUserModel {
          return Onekey_MatchingForUserModel()
    }
    @SuppressLint("CheckResult")
    override fun anchor_exit_onekey_model() {
        // A non-zero status goes to showFailMessge as well, with toString applied to the server
        // message before it is shown.
        var observable = model?.anchor_exit_onekey_model()
        observable?.subscribe({
            // Status is compared as the exact string "0", so any other text, such as "00" or "1",
            // takes the failure branch.
            if(it.status == "0") {
                mView.anchor_exit_onekey_model_Succes()
            }else{
                mView.showFailMessge(it.message.toString())
            }
        }
            ,{
                mView.showFailMessge(it.message.toString())
            }
          )
    }
    @SuppressLint("CheckResult")
    override fun getAchorSettingsData(getPersonInfo: GetPersonInfo) {
        model?.getAchorSettingsData(getPersonInfo)?.subscribe({
            if(it.status=="0"){
                mView.setAchorSettingsSucess(it.result)
            }else{
                mView.showFailMessge(it.message)

            }
        },{
            mView.showFailMessge(it.message.toString() )
        })
    }

    override fun getSendGift(sendGift: SendGift) {
        model?.getSendGift(sendGift)?.subscribe({
            if(it.status=="0"){
                mView.setSendGiftDataSucess(it.result)
            }else{
                mView.showFailMessge(it.message)

            }
        },{
            mView.showFailMessge(it.message.toString() )
        }
        )
    }
    /**
     * The caller's string is passed back to getEndBillingDataSucess unchanged, together with the
     * result. A non-zero status goes to showOtherEorr rather than showFailMessge. A stream error
     * gets " finish" added to its message, so "timeout" is shown as "timeout finish".
     */
    override fun getEndBillingData(string: String, endBilling: EndBilling) {
        model?.getEndBillingData(endBilling)?.subscribe({
            if (it.status == "0") {
                mView.getEndBillingDataSucess(string,it.result)
            } else {
                mView.showOtherEorr(it.message)
            }
        }, {
            mView.showFailMessge(it.message.toString() + " finish")
        })
    }

    override fun getAllGiftList(empty: Empty) {
        model?.getAllGiftList(empty)?.subscribe({
            if(it.status=="0"){
                mView.setAllGiftListDataSucess(it.result)
            }else{
                mView.showFailMessge(it.message)

            }
        },{
            mView.showFailMessge(it.message.toString() )
        })
    }
    override fun requestUserInfoData(getPersonInfo: GetPersonInfo) {
        model?.requestUserInfoData(getPersonInfo)?.subscribe({
            if (it.status == "0") {

                mView.setUserInfoData(it.result)

            } else {
                mView.showFailMessge(it.message)

            }
        }, {
            mView.showFailMessge(it.message.toString()  )
        })
    }

    override fun getToEvaluation(toEvaluation: ToEvaluation) {
        model?.getToEvaluation(toEvaluation)?.subscribe({
            if(it.status=="0"){
                mView.getToEvaluationSuccess(it.result)
            }else{
                mView.showFailMessge(it.message)
            }
        },{
            mView.showFailMessge(it.message.toString())
        })

    }

    @SuppressLint("CheckResult")
    override fun getTrueWords() {
        model?.getTrueWords()?.subscribe({
            if (it.status == "0") {
              mView.getTrueWordsSuccess(it.result)
            } else {
                mView.showFailMessge(it.message)

            }
        }, {
            mView.showFailMessge(it.message.toString())

        })
    }

    @SuppressLint("CheckResult")
    override fun oderInstructionsRequst(instructionsResponse: InstructionsRequst) {
        model?.oderInstructionsRequst(instructionsResponse)?.subscribe({
            if (it.status == "0") {
                mView.oderInstructionsRequstSuccess(it.result)
            } else {
                mView.showFailMessge(it.message)

            }
        }, {
            mView.showFailMessge(it.message.toString())

        })

    }
    @SuppressLint("CheckResult")
    override fun getAdvanceList() {
        model?.getAdvancelist()?.subscribe({
            if (it.status == "0") {
                mView.getAdvancelistSuccess(it.result)
            } else {
                mView.showFailMessge(it.message)

            }
        }, {
            mView.showFailMessge(it.message.toString())

        })

    }

    @SuppressLint("CheckResult")
    override fun qureyVip(any: Any) {
        model?.qureyVip(any)?.subscribe({
            if (it.status == "0") {
                mView.queryVipSuccess(it.result)
            } else {
                mView.showFailMessge(it.message)
            }
        },{
            mView.showFailMessge(it.message.toString())
        })
    }

    override fun qureyRoomNumber(roomNumber: RoomNumber) {
        TODO("not implemented")
    }

    @SuppressLint("CheckResult")
    override fun getAnswerCallData(s: String, answerCall: ZegoAnswerCallBean) {
        model?.getAnswerCallData(s,answerCall)?.subscribe({
            if (it.status == "0") {
                mView.setAnserCallResult(s,it.result)
            } else {
                mView.showFailMessge(it.message)

            }
        }, {
            mView.showFailMessge(it.message.toString())

        })
    }
    @SuppressLint("CheckResult")
    override fun is_in_onekey_list(simpleuUid: SimpleuUid) {
        // Only this method composes SchedulerUtil.ioToMain() itself before subscribing. Success
        // needs both status "0" and a non-null result, so a status "0" reply with no result is
        // shown as a failure using its message text.
        model?.is_in_onekey_list(simpleuUid)?.compose(SchedulerUtil.ioToMain())?.subscribe({
            if(it.status =="0"&&it.result !=null){
                mView.is_in_onekey_listSucess(it.result)
            }else{
                mView.showFailMessge(it.message.toString())
            }
        },{
            mView. showFailMessge(it.message.toString())
        })
    }

    /**
     * This is declared after the methods, but it is set from the constructor argument during
     * construction, before any method can be called.
     */
    private var mView = view
}
