/*
 * Runs the card submission: it asks the model from createModel for the request, shows loading on
 * subscribe and hides it when the stream ends, then hands either the FlagBean or a message to the
 * view captured in the constructor.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.BankCardAdd

class AddAliPayCardPresenter(view: AddAliPayCardContract.View): BasePresenter<AddAliPayCardModel, AddAliPayCardContract.View>(), AddAliPayCardContract.Presenter {

    private  var mView = view


    /**
     * The Disposable from subscribe is not kept, hence the suppressed lint check; if model is null
     * the safe calls skip the whole chain and the view gets no callback at all.
     */
    @SuppressLint("CheckResult")
    override fun submitAliPayCard(bankCardAdd: BankCardAdd) {
        model?.submitAliPayCard(bankCardAdd)
            ?.doOnSubscribe {
                mView.showLoading()
            }
            ?.doFinally {
                mView.hideLoading()
            }
            ?.subscribe({
                // Only status "0" counts as success; any other value, such as "1", shows the
                // server's message instead.
                if (it.status == "0") {
                    mView.submitAliPayCardSuccess(it.result)
                } else {
                    mView.showFailMessge(it.message)
                }
            }, {
                // A Throwable with no message shows the text "null", because toString on a null
                // String? returns that word.
                mView.showFailMessge(it.message.toString())
            })
    }

    override fun createModel(): AddAliPayCardModel {
        return AddAliPayCardModel()
    }
}
