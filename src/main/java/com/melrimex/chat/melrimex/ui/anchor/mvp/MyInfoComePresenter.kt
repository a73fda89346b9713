/*
 * Requests income through MyInfoComeModel and reports the outcome to the view. A loading indicator
 * is shown on subscribe and hidden in doFinally, which runs after success, error or disposal.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter

class MyInfoComePresenter constructor(view: MyInfoComeContract.View) : BasePresenter<MyInfoComeModel, MyInfoComeContract.View>(), MyInfoComeContract.Presenter {
    override fun createModel(): MyInfoComeModel {
        return MyInfoComeModel()
    }

    private var mView = view
    @SuppressLint("CheckResult")
    override fun getMyInCome(any: Any) {
        // Because of ?., a null model skips the request entirely, including the loading indicator.
        model?.getMyInCome(any)?.doFinally {
            mView.hideLoading()
        }?.doOnSubscribe {
            mView.showLoading()
        }?.subscribe({
            // Status "0" unwraps the result with !!, and any other status shows the response
            // message.
            if (it.status.equals("0")) {
                mView.getMyInComeSuccess(it.result!!)
            } else {
                mView.showFailMessge(it.message.toString())
            }
        }, {
            mView.showFailMessge(it.message.toString())
        })
    }
}
