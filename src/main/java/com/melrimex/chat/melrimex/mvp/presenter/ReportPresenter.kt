/*
 * Sends a report through ReportModel and passes the reply to the attached report view.
 * requestReportData shows loading, subscribes to the model's stream and registers the subscription
 * with addSubscription. Both the success consumer and the error consumer dismiss loading before
 * giving the view either the result or an error.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.ReportContract
import com.melrimex.chat.melrimex.mvp.model.ReportModel
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendInformMessage
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle

import io.reactivex.functions.Consumer

class ReportPresenter : BasePresenter<ReportContract.View>(), ReportContract.Presenter {

    /**
     * Built on the first request, not when the presenter is constructed.
     */
    private val reportModel by lazy { ReportModel() }

    override fun requestReportData(sendInformMessage: SendInformMessage) {
        checkViewAttached()
        mRootView?.showLoading()

        addSubscription(reportModel.requestReportData(sendInformMessage)
                .subscribe(Consumer { it: BaseResponse<FlagBean> ->
                    mRootView?.apply {
                        dismissLoading()
                        // Only status "0" counts as success; any other status is parsed as an Int
                        // and passed with the server message, so "2" reaches showError as code 2.
                        if (it.status == "0") {
                            setReportData(it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, Consumer {
                    mRootView?.apply {
                        dismissLoading()
                        // Kotlin evaluates arguments left to right, so errorCode is read after
                        // handleException(it) has run.
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                }))
    }

}
