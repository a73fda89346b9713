/*
 * Drives password login and channel reporting for an attached view, turning each model response
 * into a view callback. Both calls show loading on subscribe and dismiss it in doFinally, so the
 * indicator clears on success, server error or stream failure alike. Status "0" means success.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import android.annotation.SuppressLint
import android.content.Context

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.LoginPassContract
import com.melrimex.chat.melrimex.mvp.model.LoginPassModel
import com.melrimex.chat.melrimex.mvp.model.bean.LoginPass

class LoginPassPresenter : BasePresenter<LoginPassContract.View>(), LoginPassContract.Presenter {
    /**
     * Built on first use, so constructing the presenter creates no model.
     */
    private val loginModel: LoginPassModel by lazy {
        LoginPassModel()
    }

    @SuppressLint("CheckResult")
    override fun requestPassLogin(loginPass: LoginPass,
        context: Context) {
        checkViewAttached()
        addSubscription(loginModel.requestLoiginPass(loginPass, "Login")
            .doOnSubscribe { mRootView?.showLoading() }
            .doFinally { mRootView?.dismissLoading() }
            .subscribe({
                if (it.status == "0") {
                    mRootView?.setPassLoginSeccessData(it.result)
                } else {
                    mRootView?.setPassLoginFailData(it.message)
                }
            }, {
                // Stream errors pass the Throwable's toString, which carries the exception class
                // as well as its message.
                mRootView?.setPassLoginFailData(it.toString())
            }))
    }

    /**
     * 上传渠道号
     */
    @SuppressLint("CheckResult")
    override fun sendChanneltoServe(context: Context,
        uuid: String?,
        toString: String) {
        loginModel.sendChanneltoServe(toString, uuid)
            .doOnSubscribe { mRootView?.showLoading() }
            .doFinally { mRootView?.dismissLoading() }
            .subscribe({
                // Failure needs both a non-"0" status and a message other than "success"; for
                // example, status "1" with message "success" still goes to
                // setChanneltoServeSuccess.
                if (it.status != "0" && it.message != "success") {
                    mRootView?.setChanneltoServeFailed(it.message.toString())
                } else {
                    mRootView?.setChanneltoServeSuccess(it.message)
                }
            }, {
                mRootView?.setChanneltoServeFailed(it.message.toString())
            })
    }

}
