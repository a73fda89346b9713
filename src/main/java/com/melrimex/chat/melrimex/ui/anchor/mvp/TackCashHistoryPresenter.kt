/*
 * Requests settlement records through TackCashHistoryModel and routes the reply to the view. A
 * response whose status is the string "0" sends its result to getsettlementRecordSuccess, while
 * any other status or a stream error goes to showFailMessge.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.Page

import io.reactivex.functions.Consumer

class TackCashHistoryPresenter(view: TackCashHistoryContract.View): BasePresenter<TackCashHistoryModel, TackCashHistoryContract.View>(),TackCashHistoryContract.Presenter {

    private var mView:TackCashHistoryContract.View = view

    @SuppressLint("CheckResult")
    override fun getsettlementRecord(bankCardAdd: Page) {
        // When model is null the ?. chain stops here, so no request is sent and the view gets no
        // callback.
        model?.getsettlementRecord(bankCardAdd)
                ?.doFinally {  }
                ?.doOnSubscribe { }
                ?.subscribe(Consumer{
                    // Any status other than "0" counts as failure; a null message is shown as the
                    // text "null" by toString().
                    if (it.status == "0"){
                        mView.getsettlementRecordSuccess(it.result)
                    }else
                    mView.showFailMessge(it.message.toString())
                },Consumer {
                    mView.showFailMessge(it.message.toString())
                })
    }

    /**
     * Builds a new TackCashHistoryModel on each call.
     */
    override fun createModel(): TackCashHistoryModel = TackCashHistoryModel()
}
