/*
 * Drives three account flows for one view through ResetPassModel: resetting a password, requesting
 * a mobile code and registering. Each method checks that the view is attached, subscribes to a
 * model stream and hands the Disposable to addSubscription. resetPass and requestCode show loading
 * before subscribing and dismiss it inside each consumer. register ties loading to the stream's
 * subscribe and finally events instead. Success is status "0" throughout; the first two methods
 * send failures to showError, and register sends them to setRegisterFailData.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.ResetPassContract
import com.melrimex.chat.melrimex.mvp.model.ResetPassModel
import com.melrimex.chat.melrimex.mvp.model.bean.LoginPass
import com.melrimex.chat.melrimex.mvp.model.bean.LoginPassBean
import com.melrimex.chat.melrimex.mvp.model.bean.ResetPass
import com.melrimex.chat.melrimex.mvp.model.bean.ResetPassFlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCode
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCodeBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle

import io.reactivex.functions.Consumer

class ResetPassPresenter : BasePresenter<ResetPassContract.View>(), ResetPassContract.Presenter {


    /**
     * Created lazily on first use and shared by all three requests.
     */
    private val model by lazy { ResetPassModel() }

    override fun resetPass(resetpass: ResetPass) {
        checkViewAttached()
        mRootView?.showLoading()

        addSubscription(model.requestReportData(resetpass)
                .subscribe(Consumer { it: BaseResponse<ResetPassFlagBean> ->
                    mRootView?.apply {
                        dismissLoading()
                        if (it.status == "0") {
                            setResetPassSeccessData(it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, Consumer {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                }))

    }

    override fun requestCode(sendMobileCode: SendMobileCode) {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(model.requestReportDatafromCode(sendMobileCode)
                .subscribe(Consumer { it: BaseResponse<SendMobileCodeBean> ->
                    mRootView?.apply {
                        dismissLoading()
                        // Both status "0" branches call setResetPassSeccessData, so the view
                        // receives the code result through the same callback as a completed reset.
                        if (it.status == "0") {
                            println(it.toString() + "-----")
                            setResetPassSeccessData(it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, Consumer {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                }))
    }

    /**
     * The Disposable returned by subscribe is passed to addSubscription. The annotation
     * suppresses the lint check for the subscribe result.
     */
    @SuppressLint("CheckResult")
    override fun register(loginPass: LoginPass) {
        checkViewAttached()

        // loginPass is sent with the "Regist" argument. doFinally runs after success, error or
        // disposal, so loading is dismissed in every case without the consumers doing it.
        addSubscription(model.requestLoiginPass(loginPass, "Regist")
                .doOnSubscribe {
                    mRootView?.showLoading()
                }
                .doFinally { mRootView?.dismissLoading() }
                .subscribe(Consumer { it: BaseResponse<LoginPassBean> ->

                    if (it.status == "0") {
                        mRootView?.setRegisterSeccessData(it.result)
                    } else {
                        mRootView?.setRegisterFailData(it.message)
                    }

                }, Consumer {

                    // Errors here bypass ExceptionHandle: the throwable's toString text goes to
                    // the same fail callback used for a nonzero status.
                    mRootView?.setRegisterFailData(it.toString())
                }))
    }


}
