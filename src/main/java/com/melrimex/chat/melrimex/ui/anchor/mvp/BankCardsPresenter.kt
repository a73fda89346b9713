/*
 * Requests the settlement account list through BankCardsModel and shows loading from subscription
 * until the stream ends. The view gets the result when the status is "0", and the server or error
 * message otherwise.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint
import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter

class BankCardsPresenter(view: BankCardsContract.View) : BasePresenter<BankCardsModel, BankCardsContract.View>(), BankCardsContract.Presenter {

    private var mView = view
    override fun createModel(): BankCardsModel {
       return BankCardsModel()
    }

    @SuppressLint("CheckResult")
    override fun getSettlementAccountList(any: Any) {
        // If model is null, the safe calls skip the whole chain, so the view gets neither loading
        // nor any callback.
        model?.getSettlementAccountList(any)?.doOnSubscribe { mView.showLoading() }?.doFinally { mView.hideLoading() }?.subscribe({
            if (it.status=="0"){
                mView.getSettlementAccountListSuccess(it.result)
            }else{
                mView.showFailMessge(it.message)
            }
        },{ mView.showFailMessge(it.message.toString()) })
    }
}
