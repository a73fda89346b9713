/*
 * Requests system notifications through SystemNotiModel and routes the reply: status "0" goes to
 * getNotiSuccess, and any other status or an error goes to showFailMessge.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter

class SystemNotiPresenter(view : SystemNotiContract.View) :BasePresenter<SystemNotiModel,SystemNotiContract.View>(),SystemNotiContract.Presenter{
    private  var mView = view
    override fun createModel(): SystemNotiModel {
        return SystemNotiModel()
    }

    @SuppressLint("CheckResult")
    override fun getNoti(any: Any) {
        // hideLoading runs once the stream ends by success, error or disposal, after the callbacks
        // below; this presenter never calls showLoading itself.
        model?.getNoti(any)?.doFinally {
            mView.hideLoading()
        }?.subscribe(
            {
                if (it.status == "0"){
                    mView.getNotiSuccess(it.result)
                }
                else{
                    mView.showFailMessge(it.message.toString())
                }
            }) { e ->
            mView.showFailMessge(e.message.toString())
        }
    }
}
