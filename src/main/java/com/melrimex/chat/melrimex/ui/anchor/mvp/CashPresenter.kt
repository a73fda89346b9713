/*
 * Drives the withdrawal screen. Each call asks CashModel for an Observable and shows the view's
 * loading state on subscribe. It hides that state once the stream ends, then routes the response
 * to a success callback or a failure message. Only the view passed to the constructor is called
 * back.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.CashWithdrawal

class CashPresenter constructor(view: CashContract.View) : BasePresenter<CashModel, CashContract.View>(), CashContract.Presenter {
    private var mView: CashContract.View = view

    override fun createModel(): CashModel = CashModel()

    @SuppressLint("CheckResult")
    override fun submitCash(any: CashWithdrawal) {
        model?.submitCash(any)?.doOnSubscribe {
            mView.showLoading()
        }?.doFinally {
            mView.hideLoading()
        }?.subscribe({
            // A status of "0" counts as success. Any other value, such as "1", sends the server's
            // message to showFailMessge instead; a stream error whose message is null arrives
            // there as the text "null".
            if (it.status == "0") mView.submitCashSuccess(it.result) else mView.showFailMessge(it.message)
        },
                { mView.showFailMessge(it.message.toString()) })
    }

    @SuppressLint("CheckResult")
    override fun getSettlementAccountList(any: Any) {
        model?.getSettlementAccountList(any)?.doOnSubscribe {
            mView.showLoading()
        }?.doFinally {
            mView.hideLoading()
        }?.subscribe({
            if (it.status == "0") mView.getSettlementAccountListSuccess(it.result) else mView.showFailMessge(it.message)
        },
                { mView.showFailMessge(it.message.toString()) })
    }
}
