/*
 * Loads the label list and saves label choices through LabelModel; each request shows loading,
 * subscribes and passes the reply to the view. Status "0" means success and delivers
 * response.result to setLabelList or setSaveLabel. Any other status is shown as an error, with the
 * status parsed to Int as the code. A thrown error goes through ExceptionHandle, and both
 * subscriptions are registered with the base presenter.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.LabelContract
import com.melrimex.chat.melrimex.mvp.model.LabelModel
import com.melrimex.chat.melrimex.mvp.model.bean.LabelList
import com.melrimex.chat.melrimex.mvp.model.bean.SaveLabel
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle

class LabelPresenter : BasePresenter<LabelContract.View>(), LabelContract.Presenter {

    /**
     * Created lazily on the first request and shared by both request methods.
     */
    private val labelModel: LabelModel by lazy {
        LabelModel()
    }

    override fun requestLabelList(labelList: LabelList) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = labelModel.requestLabelList(labelList)
                .subscribe({ response ->
                               mRootView?.run {
                                   dismissLoading()
                                   if (response.status == "0") {
                                       setLabelList(response.result)
                                   } else {
                                       showError(response.message, response.status.toInt())
                                   }
                               }
                           }, { t ->
                               mRootView?.run {
                                   // Loading is dismissed on failure as well, so the indicator
                                   // does not stay up after the stream ends in an error.
                                   dismissLoading()
                                   showError(ExceptionHandle.handleException(t), ExceptionHandle.errorCode)
                               }
                           })
        disposable?.let { addSubscription(it) }
    }

    override fun requestSaveLabel(saveLabel: SaveLabel) {
        checkViewAttached()
        mRootView?.showLoading()
        // The server's result, not the SaveLabel input, is what reaches setSaveLabel on success.
        val disposable = labelModel.requestSaveLable(saveLabel)
                .subscribe({ response ->
                               mRootView?.run {
                                   dismissLoading()
                                   if (response.status == "0") {
                                       setSaveLabel(response.result)
                                   } else {
                                       showError(response.message, response.status.toInt())
                                   }
                               }
                           }, { t ->
                               mRootView?.run {
                                   dismissLoading()
                                   showError(ExceptionHandle.handleException(t), ExceptionHandle.errorCode)
                               }
                           })
        disposable?.let { addSubscription(it) }
    }
}
