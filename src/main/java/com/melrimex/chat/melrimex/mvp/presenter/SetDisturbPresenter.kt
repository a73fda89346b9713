/*
 * Sends a DisturbBean through RequestDisturbModel and passes the RespondDisturbBean result to the
 * SetDisturbContract view. It follows the same sequence as the other presenters: show loading,
 * subscribe, register with addSubscription, then dismiss loading in either consumer. Every view
 * call goes through ?., so with no view attached the request still goes out and its results are
 * dropped.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.SetDisturbContract
import com.melrimex.chat.melrimex.mvp.model.RequestDisturbModel
import com.melrimex.chat.melrimex.mvp.model.bean.DisturbBean
import com.melrimex.chat.melrimex.mvp.model.bean.RespondDisturbBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle

import io.reactivex.functions.Consumer

class SetDisturbPresenter : BasePresenter<SetDisturbContract.View>(), SetDisturbContract.Presenter {

    /**
     * Built lazily on the first requestDisturb call.
     */
    private val setDisturbModel by lazy { RequestDisturbModel() }

    override fun requestDisturb(disturbBean: DisturbBean) {
        mRootView?.showLoading()

        addSubscription(setDisturbModel.requestDisturb(disturbBean)
                .subscribe(Consumer { it: BaseResponse<RespondDisturbBean> ->

                    mRootView?.apply {
                        dismissLoading()
                        // Status "0" means success; any other status goes to showError.
                        if (it.status == "0") {
                            setDisturb(it.result)
                        } else {
                            // A status such as "3" reaches showError as code 3 together with the
                            // server's message.
                            showError(it.message, it.status.toInt())
                        }
                    }

                }, Consumer {
                    mRootView?.apply {
                        dismissLoading()
                        // handleException(it) is evaluated before errorCode is read, because
                        // arguments run left to right.
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                }))
    }

}
