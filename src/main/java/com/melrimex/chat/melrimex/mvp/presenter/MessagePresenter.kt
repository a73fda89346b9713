/*
 * Loads static anchor data and posts static anchor messages through MessageModel, reporting the
 * outcome to the view. Both methods require an attached view and show loading before subscribing.
 * They register the returned Disposable with addSubscription. Stream errors go through
 * ExceptionHandle to showError.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.MessageContract
import com.melrimex.chat.melrimex.mvp.model.MessageModel
import com.melrimex.chat.melrimex.mvp.model.bean.StaticJmessageEntity
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle

class MessagePresenter : BasePresenter<MessageContract.View>(), MessageContract.Presenter {
    /**
     * One lazily created model serves both requests.
     */
    private val homeAnchorModel: MessageModel by lazy {
        MessageModel()
    }

    override fun getStaticAnchor(staticJmessageEntity: StaticJmessageEntity) {
        checkViewAttached()
        mRootView?.showLoading()
        // The model call may return null; the safe call then skips subscribing and leaves
        // disposable1 null.
        val disposable1 =
            homeAnchorModel.getStaticAnchor(staticJmessageEntity)
                ?.subscribe({
                    // Loading is dismissed on both the success and the error path.
                    mRootView?.apply {
                        dismissLoading()
                        if (it.status == "0") {
                            // A status of "0" with a null result is still reported through
                            // showError, with code 0 (from "0".toInt()) and the server message.
                            if (it.result != null) {
                                getStaticAnchorSuccess(it.result)
                            } else {
                                mRootView?.showError(it.message, it.status.toInt())
                            }
                        } else {
                            mRootView?.showError(it.message, it.status.toInt())
                        }
                    }
                }, {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        // When the model returned null, nothing was subscribed and this throws
        // NullPointerException; dismissLoading is not called on that path.
        disposable1?.let { addSubscription(it) } ?: throw NullPointerException()
    }

    /**
     * The argument is passed to the model unchanged, whatever its type.
     */
    override fun getStaticAnchor_Message(any: Any) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable1 =
            homeAnchorModel.getStaticAnchor_Message(any)
                ?.subscribe({
                    // Only status "0" reaches the view as a success. Other statuses and stream
                    // errors are reported as errors, and loading is dismissed on every path.
                    mRootView?.apply {
                        dismissLoading()
                        if (it.status == "0") {
                            // The success callback takes no data, so the response result is not
                            // forwarded to the view.
                            getStaticAnchorMessageSuccess()
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        // As in getStaticAnchor, a null Disposable ends the call with NullPointerException.
        disposable1?.let { addSubscription(it) } ?: throw NullPointerException()
    }

}
