/*
 * Drives a recharge screen: most public methods check that a view is attached, run one request
 * from the lazily built RechargeModel, and route the outcome back to the view as data or as a
 * message for showError with an error code. Disposables from model requests are passed to
 * addSubscription so the BasePresenter keeps them with the presenter's other subscriptions. Most
 * handlers treat a response status of "0" as success and anything else as a server message to
 * show. The Cxc order path first makes sure an app id and private key are stored through SpUtil,
 * fetching them when the stored id is empty, and only then submits the order through doSendCxc.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import android.annotation.SuppressLint
import android.widget.Toast

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.mvp.contract.RechargeContract
import com.melrimex.chat.melrimex.mvp.model.RechargeModel
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessage
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.OrderSubmit
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.utils.SpUtil

class RechargePresenter:BasePresenter<RechargeContract.View>(),RechargeContract.Presenter{
    /**
     * Built on first use, so the model is only created once a request method runs.
     */
    private val rechargeModel: RechargeModel by lazy {
        RechargeModel()
    }

    //获取用户信息
    override fun getUserInfoData(activityMessage:GetPersonInfo) {
        // Unlike requestUserInfoData below, this path never looks at result.status, so whatever
        // result the server returns goes to setActivityMessageData.
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = rechargeModel.requestUserInfoData(activityMessage)
                .subscribe({
                    result->
                    mRootView?.dismissLoading()
                        mRootView?.setActivityMessageData (result.result)
                },{
                    error ->
                    mRootView?.dismissLoading()
                    // Kotlin evaluates arguments left to right, so ExceptionHandle.errorCode is
                    // read only after handleException has turned the throwable into a message.
                    mRootView?.showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    override fun getActivityMessageData(activityMessage: ActivityMessage) {
        println("")
    }

    override fun getOrderSubmitData(orderSubmit: OrderSubmit,showLoading: Boolean) {
        checkViewAttached()
        // When showLoading is false no indicator is shown, yet dismissLoading is still called on
        // both outcomes.
        if (showLoading)
            mRootView?.showLoading()
        val disposable = rechargeModel.getOrderSubmitData(orderSubmit)
                .subscribe({
                    result->
                    mRootView?.dismissLoading()
                    // Status is compared as a string: "0" sends the result to setOrderSubmitData,
                    // and any other value shows the server's message with
                    // ExceptionHandle.errorCode.
                    if (result.status == "0")
                        mRootView?.setOrderSubmitData (result.result)
                    else
                        mRootView?.showError(result.message,ExceptionHandle.errorCode)
                },{
                    error ->
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    /**
     * The credential request's Disposable is neither stored nor passed to addSubscription, which
     * is what the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    override fun getOrderSubmitDataCxc(orderSubmit: OrderSubmit, showLoading: Boolean) {
        // An empty id, which is also the default when the key is absent, means the app id and
        // private key still have to be fetched.
        var cxcid = SpUtil.get(QlApplication.context, "CXCpay_key_app_id","") as String
        if (cxcid.isEmpty()) {
            // Results are observed through SchedulerUtil.ioToMain, and the callbacks show Toasts
            // with the application context.
            RetrofitManager.service.getCxcid(Any()).compose(SchedulerUtil.ioToMain())
                    .subscribe({ result ->
                        if (result.status=="0"){
                            // Both values are saved before doSendCxc runs, so a later call finds a
                            // non-empty id and goes straight to doSendCxc.
                            SpUtil.put(QlApplication.context,"CXCpay_key_app_id",result.result.appid)
                            SpUtil.put(QlApplication.context,"CXCpay_key_private_key",result.result.privatekey)
                            doSendCxc(orderSubmit,showLoading)
                        }
                        Toast.makeText(QlApplication.context, result.message, Toast.LENGTH_SHORT).show()
                    },{
                        error ->
                        Toast.makeText(QlApplication.context, error.message, Toast.LENGTH_SHORT).show()
                    })
        }
        else
            doSendCxc(orderSubmit,showLoading)
    }
    /**
     * Reached from both branches of getOrderSubmitDataCxc; it follows getOrderSubmitData but calls
     * getOrderSubmitDataCXC on the model and reports success through getOrderSubmitDataSuccessCxc.
     */
    private fun doSendCxc(orderSubmit: OrderSubmit,showLoading: Boolean) {
        checkViewAttached()
        if (showLoading)
            mRootView?.showLoading()
        val disposable = rechargeModel.getOrderSubmitDataCXC(orderSubmit)
                .subscribe({
                    result->
                    mRootView?.dismissLoading()
                    if (result.status == "0")
                        mRootView?.getOrderSubmitDataSuccessCxc (result.result)
                    else
                        mRootView?.showError(result.message,ExceptionHandle.errorCode)
                },{
                    error ->
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }
    /**
     * Not an override; unlike getUserInfoData it checks status, sends a "0" result to
     * setUserInfoData, and otherwise passes the status itself, converted with toInt, as the error
     * code, so a status of "3" reaches showError as 3.
     */
    fun requestUserInfoData(getPersonInfo: GetPersonInfo) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = rechargeModel.requestUserInfoData(getPersonInfo)
                .subscribe({
                    result->
                    mRootView?.dismissLoading()
                    if (result.status == "0"){
                        mRootView?.setUserInfoData(result.result)
                    }else{
                        mRootView?.showError(result.message,result.status.toInt())
                    }
                },{
                    error ->
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                })
        disposable?.let { addSubscription(it) }
    }

    /**
     * queryVip and queryDiamond neither show nor dismiss a loading indicator; they only route the
     * result or error to the view.
     */
    override fun queryVip(any: Any) {
        checkViewAttached()
        val disposable = rechargeModel.queryVip(any)
                .subscribe({
                    result->
                    if (result.status == "0"){
                        mRootView?.queryVipSuccess(result.result)
                    }else{
                        mRootView?.showError(result.message,ExceptionHandle.errorCode)
                    }
                },{
                    error ->
                    mRootView?.showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }

    override fun queryDiamond(any: Any) {
        checkViewAttached()
        val disposable = rechargeModel.queryDiamond(any)
                .subscribe({
                    result->
                    if (result.status == "0"){
                        mRootView?.queryDiamondSuccess(result.result)
                    }else{
                        mRootView?.showError(result.message,ExceptionHandle.errorCode)
                    }
                },{
                    error ->
                    mRootView?.showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                })
        addSubscription(disposable)
    }
}
