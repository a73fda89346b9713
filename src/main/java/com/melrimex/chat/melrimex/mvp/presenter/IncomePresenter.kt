/*
 * Drives the income screen: each of the four request methods shows the view's loading state,
 * subscribes to the matching IncomeModel call and routes the reply back to the attached view. A
 * response whose status is "0" is delivered through a view setter. Any other status becomes
 * showError with the server message and the status parsed to Int. A stream error becomes showError
 * with ExceptionHandle's message and code. Every Disposable is handed to the base presenter
 * through addSubscription, and the view is read through mRootView inside each callback.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.IncomeContract
import com.melrimex.chat.melrimex.mvp.model.IncomeModel
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle

class IncomePresenter : BasePresenter<IncomeContract.View>(), IncomeContract.Presenter {

    /**
     * Built on the first request made by any method, then reused for every later request from this
     * presenter.
     */
    private val incomModel: IncomeModel by lazy {
        IncomeModel()
    }

    @SuppressLint("CheckResult")
    override fun requestNowWeekAmountData(empty: Empty) {
        // The attach check comes before any view call. The showLoading that follows is paired with
        // a dismissLoading in both the success and the error callbacks.
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = incomModel.requestNowWeekAmountData(empty)
                .subscribe({ response ->
                               mRootView?.run {
                                   dismissLoading()
                                   if (response.status == "0") {
                                       setNowWeekAmountData(response.result)
                                   } else {
                                       // A non-success status such as "3" reaches the view as code
                                       // 3, so the status string must be numeric for toInt to
                                       // succeed.
                                       showError(response.message, response.status.toInt())
                                   }
                               }
                           }, {
                               mRootView?.run {
                                   dismissLoading()
                                   // Kotlin evaluates arguments left to right, so errorCode is
                                   // read only after handleException has run on this throwable.
                                   showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                               }
                           })
        // The Disposable is kept by the base presenter rather than being dropped.
        addSubscription(disposable)
    }

    override fun requestGiftRecordData(empty: Empty) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = incomModel.requestGiftRecordData(empty)
                .subscribe({ response ->
                               mRootView?.run {
                                   dismissLoading()
                                   if (response.status == "0")
                                       setGiftRecordData(response.result)
                                   else
                                       showError(response.message, response.status.toInt())
                               }
                           }, {
                               mRootView?.run {
                                   dismissLoading()
                                   showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                               }
                           })
        addSubscription(disposable)
    }

    override fun requestCallRecordData(empty: Empty) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = incomModel.requestCallRecordData(empty)
                .subscribe({ response ->
                               mRootView?.run {
                                   dismissLoading()
                                   if (response.status == "0")
                                       setCallRecordData(response.result)
                                   else
                                       showError(response.message, response.status.toInt())
                               }
                           }, {
                               mRootView?.run {
                                   dismissLoading()
                                   showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                               }
                           })
        addSubscription(disposable)
    }

    /**
     * Follows the same flow as the other requests, but the call is parameterised by a Page instead
     * of Empty.
     */
    override fun requestEarningsRecordData(page: Page) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = incomModel.requestEarningsRecordData(page)
                .subscribe({ response ->
                               mRootView?.run {
                                   dismissLoading()
                                   if (response.status == "0")
                                       setEarningsRecordData(response.result)
                                   else
                                       showError(response.message, response.status.toInt())
                               }
                           }, {
                               mRootView?.run {
                                   dismissLoading()
                                   showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                               }
                           })
        addSubscription(disposable)
    }

}
