/*
 * Drives the dynamic feed tab: it fetches the feed, fetches the full gift catalogue and sends a
 * gift, all through DynamicModel, and forwards each outcome to the view. Each method shows
 * loading, subscribes, and in either callback dismisses loading before branching. A response
 * counts as success only when status is "0", and the two gift calls also require a non-null
 * result. Server-side failures become showError with the server message and the status parsed as
 * an integer. Thrown errors go through ExceptionHandle instead.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.DynamicContract
import com.melrimex.chat.melrimex.mvp.model.DynamicModel
import com.melrimex.chat.melrimex.mvp.model.bean.DynamicRequestBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle

/**
 * 动态tab Presenter
 *
 */
class DynamicPresenter : BasePresenter<DynamicContract.View>(), DynamicContract.Presenter {


    /**
     * Created lazily on first use and shared by all three requests.
     */
    private val dynamicModel: DynamicModel by lazy { DynamicModel() }

    override fun getDynamicData(dynamicRequestBean: DynamicRequestBean) {

        checkViewAttached()
        mRootView?.run { showLoading() }
        val disposable = dynamicModel.requestDynamicDataList(dynamicRequestBean)
                .subscribe({ response ->
                    mRootView?.run {
                        dismissLoading()
                        // Only the status is tested here, so the result is passed to
                        // setDynamicData as is, without a null check.
                        if (response.status == "0") {
                            setDynamicData(response.result)
                        } else {
                            showError(response.message, Integer.parseInt(response.status))
                        }

                    }
                }, { e ->
                    mRootView?.run {
                        dismissLoading()
                        // handleException runs before errorCode is read, following Kotlin's
                        // left-to-right argument evaluation.
                        showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }

    override fun getAllGiftList(empty: Empty) {

        checkViewAttached()
        mRootView?.run { showLoading() }
        val disposable = dynamicModel?.getAllGiftList(empty)
                ?.subscribe({ response ->
                    mRootView?.run {
                        dismissLoading()
                        // Example: status "0" with a null result fails the second test and reaches
                        // showError(message, 0). Status "3" reaches showError(message, 3).
                        if (response.status == "0" && response.result != null) {
                            getAllGiftListSucess(response.result)
                        } else {
                            showError(response.message, Integer.parseInt(response.status))
                        }

                    }
                }, { e ->
                    mRootView?.run {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)

    }

    override fun getSendGift(sendGift: SendGift) {


        checkViewAttached()
        mRootView?.run { showLoading() }
        val disposable = dynamicModel?.getSendGift(sendGift)
                ?.subscribe({ response ->
                    mRootView?.run {
                        dismissLoading()
                        // This uses the same two-part test as the gift list. The send counts as
                        // done only when status is "0" and a result exists for getSendGiftSuccess.
                        if (response.status == "0" && response.result != null) {
                            getSendGiftSuccess(response.result)
                        } else {
                            showError(response.message, Integer.parseInt(response.status))
                        }

                    }
                }, { e ->
                    mRootView?.run {
                        dismissLoading()
                        // Same error path as the other requests: the message and code both come
                        // from ExceptionHandle after it handles the Throwable.
                        showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }
}
