/*
 * Loads three paged user lists from AttentionModel and pushes each result into the view: followed
 * users, fans and recommendations. Each request method follows the same shape. It checks the view
 * and subscribes to the model stream. On success it hands response.result to the matching setter.
 * On failure it converts the Throwable through ExceptionHandle into a message and a code, and it
 * registers the disposable via addSubscription. The callbacks go through mRootView?.run, so
 * nothing is called when the view reference is null.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.AttentionContract
import com.melrimex.chat.melrimex.mvp.model.AttentionModel
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle

/**
 * 关注列表Presenter
 *
 */
class AttentionPresenter : BasePresenter<AttentionContract.View>(), AttentionContract.Presenter {

    /**
     * Created lazily on first use, so one model instance serves all three requests of this
     * presenter.
     */
    private val attentionModel: AttentionModel by lazy { AttentionModel() }

    override fun requestAttentionListData(page: Page) {
        checkViewAttached()
        mRootView?.run { showLoading() }
        val disposable = attentionModel.requestAttentionData(page)
                .subscribe({ response ->
                    mRootView?.run {
                        dismissLoading()
                        // Success here is any emitted response, and response.result goes to the
                        // view without a status check.
                        setAttentionData(response.result)
                    }
                }, { e ->
                    mRootView?.run {
                        dismissLoading()
                        // handleException is evaluated before ExceptionHandle.errorCode, because
                        // Kotlin evaluates arguments left to right.
                        showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }

    override fun requestFansListData(page: Page) {
        checkViewAttached()
        mRootView?.run { showLoading() }
        val disposable = attentionModel.requestFansData(page)
                .subscribe({ response ->
                    mRootView?.run {
                        dismissLoading()
                        // The fans list takes the same path as the attention list and differs only
                        // in the model call and the view setter.
                        setFansData(response.result)
                    }
                }, { e ->
                    mRootView?.run {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }

    override fun requestRecommendListData(page: Page) {
        checkViewAttached()
        val disposable = attentionModel.requestRecommendListData(page)
                .subscribe({ response ->
                    mRootView?.run {
                        dismissLoading()
                        // Recommendations take the same success path, passing response.result
                        // straight to the view.
                        setRecommendListData(response.result)
                    }
                }, { e ->
                    mRootView?.run {

                        showError(ExceptionHandle.handleException(e), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }
}
