/*
 * Sends an anchor online-status change through AnchorSetStatusModel and reports the outcome to the
 * attached view. requestAnchorOnlineStatusData shows loading and subscribes to the model's stream.
 * Both callbacks dismiss loading first, then either pass the server message on or show an error.
 * The resulting disposable is handed to addSubscription.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.AnchorSetStatusContract
import com.melrimex.chat.melrimex.mvp.model.AnchorSetStatusModel
import com.melrimex.chat.melrimex.mvp.model.bean.AnchorStatus
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle

import io.reactivex.functions.Consumer

class AnchorSetStatusPresenter : BasePresenter<AnchorSetStatusContract.View>(),AnchorSetStatusContract.Presenter{

    private val anchorDetailModel: AnchorSetStatusModel by lazy { AnchorSetStatusModel() }
    override fun requestAnchorOnlineStatusData(status: AnchorStatus) {

        checkViewAttached()
        mRootView?.showLoading()
        val disposable = anchorDetailModel.getAnchorStatus(status)
                .subscribe(Consumer<BaseResponse<Any>> { response ->
                    mRootView?.run {
                        dismissLoading()
                        // Status "0" is the success code. Any other value is turned into an error,
                        // so for example status "1001" becomes showError(message, 1001).
                        if(response.status == "0"){
                            setOnlineStatusData(response.message)
                        }else {
                            showError(response.message, Integer.parseInt(response.status))
                        }

                    }
                }, Consumer<Throwable> { e ->
                    mRootView?.run {
                        dismissLoading()
                        // Kotlin evaluates arguments left to right, so handleException runs before
                        // errorCode is read.
                        showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }
}
