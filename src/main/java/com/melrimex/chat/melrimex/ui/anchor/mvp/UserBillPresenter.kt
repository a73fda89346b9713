/*
 * Loads one page of bills through UserBillModel and reports the result to the view. A loading
 * indicator is shown while the request runs. Status "0" delivers the BillResopnseBean to
 * getMyBillsSuccess. Other statuses and errors go to showFailMessge.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.Page

import io.reactivex.functions.Consumer

class UserBillPresenter(view: UserBillContract.View): BasePresenter<UserBillModel,UserBillContract.View>(),UserBillContract.Presenter {

    private var mView: UserBillContract.View = view

    override fun createModel(): UserBillModel = UserBillModel()

    @SuppressLint("CheckResult")
    override fun getMyBills(oftenWordUuid: Page) {
        // If model is null, nothing runs, including showLoading and hideLoading.
        model?.getMyBills(oftenWordUuid)
                ?.doFinally {
                    // doFinally runs after success, error or disposal, so hideLoading always
                    // follows the showLoading from doOnSubscribe.
                    mView.hideLoading()
                }
                ?.doOnSubscribe { mView.showLoading() }
                ?.subscribe(Consumer{
                    // A null message on a failed status shows as the text "null" via toString().
                    if (it.status == "0"){
                        mView.getMyBillsSuccess(it.result)
                    }else{
                        mView.showFailMessge(it.message.toString())
                    }
                },Consumer {
                    mView.showFailMessge(it.message.toString())
                })
    }
}
