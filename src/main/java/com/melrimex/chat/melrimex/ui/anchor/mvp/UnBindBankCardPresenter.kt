/*
 * Runs the delete-account request and keeps the view's loading indicator in step with it. A reply
 * with status "0" delivers its FlagBean to delAccountSuccess. Any other status or an error reaches
 * showFailMessge.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.AccountId

import io.reactivex.functions.Consumer

class UnBindBankCardPresenter(view: UnBindBankCardContract.View): BasePresenter<UnBindBankCardModel,UnBindBankCardContract.View>(),UnBindBankCardContract.Presenter {

    private var mView: UnBindBankCardContract.View = view

    @SuppressLint("CheckResult")
    override fun delAccount(bankCardAdd: AccountId) {
        // showLoading fires when the subscription starts, and doFinally calls hideLoading after
        // success, error or disposal, so every outcome clears the indicator. A null model skips
        // all of this.
        model?.delAccount(bankCardAdd)
                ?.doFinally { mView.hideLoading() }
                ?.doOnSubscribe { mView.showLoading() }
                ?.subscribe(Consumer{
                    // Only the exact string "0" is success; for other statuses a null message is
                    // shown as "null".
                    if (it.status == "0"){
                        mView.delAccountSuccess(it.result)
                    }else{
                        mView.showFailMessge(it.message.toString())
                    }
                } ,Consumer {
                    mView.showFailMessge(it.message.toString())
                })
    }

    override fun createModel(): UnBindBankCardModel = UnBindBankCardModel()


}
