/*
 * Submits user feedback through SendFeedBackModel and reports the outcome to the feedback view.
 * getSendFeedBackData shows loading, subscribes to the model stream and registers it with
 * addSubscription. Each consumer dismisses loading first, then delivers the FlagBean result on
 * status "0" or an error otherwise. If the view has been detached, mRootView is null and the apply
 * blocks do nothing.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.FeedBackContract
import com.melrimex.chat.melrimex.mvp.model.SendFeedBackModel
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendFeedBack
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle

import io.reactivex.functions.Consumer

class SendFeedBackPresenter : BasePresenter<FeedBackContract.View>(), FeedBackContract.Presenter {


    /**
     * Built lazily on the first feedback request.
     */
    private val sendFeedBackModel by lazy { SendFeedBackModel() }

    override fun getSendFeedBackData(sendFeedBack: SendFeedBack) {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(sendFeedBackModel.requestSendFeedBackData(sendFeedBack)
                .subscribe(Consumer { it: BaseResponse<FlagBean> ->
                    mRootView?.apply {
                        dismissLoading()
                        if (it.status == "0") {
                            setSendFeedBackData(it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, Consumer {
                    mRootView?.apply {
                        dismissLoading()
                        // errorCode is read only after handleException(it) has been evaluated,
                        // because arguments run left to right.
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                }))
    }

}
