/*
 * Connects the anchor-side one-key matching screen to its model. Each presenter method asks
 * Onekey_MatchingForAnchorModel for an Observable, subscribes to it and passes the unwrapped
 * result to the view. Every response is handled the same way: status "0" goes to the matching
 * success callback, any other status sends the server message to an error callback, and a stream
 * error sends the throwable's message to showFailMessge. The model is read through the nullable
 * model property, so when it is null a call sends no request and the view gets no callback. No
 * subscription is kept, so requests cannot be cancelled from this class.
 */
package cn.valvavik.im.ui.chat.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.EndBilling
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.InstructionsRequst
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.ToEvaluation

class Onekey_MatchingForAnchorPresenter(
    view: Onekey_MatchingForAnchorContract.View
) : BasePresenter<Onekey_MatchingForAnchorModel, Onekey_MatchingForAnchorContract.View>(),
    Onekey_MatchingForAnchorContract.Presenter {

    /**
     * Every callback in this class goes to this view, the one handed to the constructor.
     */
    private var mView: Onekey_MatchingForAnchorContract.View = view

    /**
     * Returns a new model each time it is called; BasePresenter exposes it as model.
     */
    override fun createModel(): Onekey_MatchingForAnchorModel {
        return Onekey_MatchingForAnchorModel()
    }

    /**
     * Suppresses the lint warning about the Disposable that subscribe returns and this code drops.
     */
    @SuppressLint("CheckResult")
    override fun getTrueWords() {
        model?.getTrueWords()?.subscribe({
            // Status is compared as a string, so only exactly "0" counts as success; "00" or a
            // null status takes the failure branch.
            if (it.status == "0") {
                // The result is asserted non-null, so status "0" with a null result throws instead
                // of reaching the view.
                mView.getTrueWordsSuccess(it.result!!)
            } else {
                mView.showFailMessge(it.message)
            }
        }, {
            // For a null throwable message, toString yields the text "null".
            mView.showFailMessge(it.message.toString())
        })
    }

    @SuppressLint("CheckResult")
    override fun oderInstructionsRequst(instructionsResponse: InstructionsRequst) {
        model?.oderInstructionsRequst(instructionsResponse)?.subscribe(
            {
                if (it.status == "0") {
                    mView.oderInstructionsRequstSuccess(it.result!!)
                } else {
                    mView.showFailMessge(it.message)
                }
            },
            {
                mView.showFailMessge(it.message.toString())
            }
        )
    }

    @SuppressLint("CheckResult")
    override fun getAdvanceList() {
        model?.getAdvancelist()?.subscribe(
            {
                if (it.status == "0") {
                    mView.getAdvancelistSuccess(it.result!!)
                } else {
                    mView.showFailMessge(it.message)
                }
            },
            {
                mView.showFailMessge(it.message.toString())
            }
        )
    }

    @SuppressLint("CheckResult")
    override fun anchor_exit_onekey_model() {
        model?.anchor_exit_onekey_model()?.subscribe({
            if (it.status == "0") {
                // Exit success carries no payload, so the response result is ignored and only the
                // callback fires.
                mView.anchor_exit_onekey_model_Succes()
            } else {
                mView.showFailMessge(it.message.toString())
            }
        }, {
            mView.showFailMessge(it.message.toString())
        })
    }

    @SuppressLint("CheckResult")
    override fun getAchorSettingsData(getPersonInfo: GetPersonInfo) {
        model?.getAchorSettingsData(getPersonInfo)?.subscribe({
            if (it.status == "0") {
                // The result is passed without a non-null assertion, unlike getTrueWords.
                mView.setAchorSettingsSucess(it.result)
            } else {
                mView.showFailMessge(it.message)
            }
        }, {
            mView.showFailMessge(it.message.toString())
        })
    }

    @SuppressLint("CheckResult")
    override fun getSendGift(sendGift: SendGift) {
        model?.getSendGift(sendGift)?.subscribe({
            if (it.status == "0") {
                mView.setSendGiftDataSucess(it.result)
            } else {
                mView.showFailMessge(it.message)
            }
        }, {
            mView.showFailMessge(it.message.toString())
        })
    }

    @SuppressLint("CheckResult")
    override fun getEndBillingData(string: String, endBilling: EndBilling) {
        // Only endBilling reaches the model; the lambda captures string and hands it back to the
        // view with the result.
        model?.getEndBillingData(endBilling)?.subscribe({
            if (it.status == "0") {
                mView.getEndBillingDataSucess(string, it.result)
            } else {
                // A non-"0" status goes to showOtherEorr rather than showFailMessge, and the cast
                // to String throws if message is null.
                mView.showOtherEorr(it.message as String)
            }
        }, {
            // " finish" is appended to stream errors; a null message gives "null finish" because
            // nullable string concatenation renders null as "null".
            mView.showFailMessge(it.message + " finish")
        })
    }

    @SuppressLint("CheckResult")
    override fun getAllGiftList(empty: Empty) {
        model?.getAllGiftList(empty)?.subscribe({
            if (it.status == "0") {
                mView.setAllGiftListDataSucess(it.result!!)
            } else {
                mView.showFailMessge(it.message)
            }
        }, {
            mView.showFailMessge(it.message.toString())
        })
    }

    @SuppressLint("CheckResult")
    override fun requestUserInfoData(getPersonInfo: GetPersonInfo) {
        model?.requestUserInfoData(getPersonInfo)?.subscribe({
            if (it.status == "0") {
                mView.setUserInfoData(it.result!!)
            } else {
                mView.showFailMessge(it.message)
            }
        }, {
            mView.showFailMessge(it.message.toString())
        })
    }

    @SuppressLint("CheckResult")
    override fun getToEvaluation(toEvaluation: ToEvaluation) {
        model?.getToEvaluation(toEvaluation)?.subscribe({
            if (it.status == "0") {
                mView.getToEvaluationSuccess(it.result)
            } else {
                mView.showFailMessge(it.message)
            }
        }, {
            mView.showFailMessge(it.message.toString())
        })
    }

}
