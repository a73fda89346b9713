/*
 * Sends a user-profile edit through InformationModel and reports the outcome to the view, showing
 * loading first and dismissing it on both the success and the error callback. Status "0" counts as
 * success; any other status, and any stream error, goes to showError.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.InformationContract
import com.melrimex.chat.melrimex.mvp.model.InformationModel
import com.melrimex.chat.melrimex.mvp.model.bean.ModifyInfo
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle

class InformationPresenter : BasePresenter<InformationContract.View>(), InformationContract.Presenter {

    /**
     * Created lazily on the first save and reused for later saves from this presenter.
     */
    private val labelModel: InformationModel by lazy {
        InformationModel()
    }

    override fun setSaveInfo(modifyInfo: ModifyInfo) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = labelModel.requestModifyUserInfoData(modifyInfo)
                .subscribe({ response ->
                               mRootView?.run {
                                   dismissLoading()
                                   if (response.status == "0") {
                                       // On success, the server's result and message are only
                                       // logged. The view gets back the same ModifyInfo that was
                                       // submitted, not response.result.
                                       LogUtils.debug("requestModifyUserInfoData --->\n it = " + response.result + " \n +++ " +
                                                              "it.message = " + response.message)
                                       setSaveInfo(modifyInfo)
                                   } else {
                                       showError(response.message, response.status.toInt())
                                   }
                               }
                           }, {
                               mRootView?.run {
                                   dismissLoading()
                                   showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                               }
                           })
        // The safe call registers the subscription only when subscribe returned a non-null
        // Disposable.
        disposable?.let { addSubscription(it) }
    }
}
