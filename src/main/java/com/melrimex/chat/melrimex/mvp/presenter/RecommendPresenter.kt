/*
 * Loads data for a recommend screen from a lazily built RecommendModel: a banner request, a first
 * page of the list, and further pages through requestMoreData. Each method checks that a view is
 * attached, subscribes, and passes the resulting Disposable to addSubscription. None of the three
 * checks a response status; results go straight to the view, and failures become a message through
 * ExceptionHandle.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.RecommendContract
import com.melrimex.chat.melrimex.mvp.model.RecommendModel
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessage
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle

import io.reactivex.disposables.Disposable

class RecommendPresenter : BasePresenter<RecommendContract.View>(),RecommendContract.Presenter{

    private val recommendModel: RecommendModel by lazy {
        RecommendModel()
    }

    //请求推荐banner数据
    override fun requestRecommendBannerData(activityMessage: ActivityMessage) {
        checkViewAttached()
        // dismissLoading is called on both outcomes although nothing in this method shows the
        // indicator.
        val disposable:Disposable? = recommendModel.requestRecommendBannerData(activityMessage)
                .subscribe({
                    result->
                    mRootView?.dismissLoading()
                        mRootView?.setRecommendBannerData(result.result)
                },{
                    error ->
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                })

        disposable?.let { addSubscription(it) }
    }

    /**
     * Uses the same model call as requestMoreData; the two differ in which view callback receives
     * the page and in whether the loading indicator is dismissed.
     */
    override fun requestRecommendListData(page: Page) {
        checkViewAttached()
        val disposable = recommendModel.requestRecommendListData(page)
                .subscribe({
                    result->
                    mRootView?.dismissLoading()
                        mRootView?.setRecommendListData(result.result)
                },{
                    error ->
                    mRootView?.dismissLoading()
                    mRootView?.showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                })

        addSubscription(disposable)
    }

    /**
     * Further pages leave the loading indicator untouched on success and on error, and go to
     * setMoreData instead of setRecommendListData.
     */
    override fun requestMoreData(page: Page) {
        checkViewAttached()
        val disposable = recommendModel.requestRecommendListData(page)
                .subscribe({
                    result->
                        mRootView?.setMoreData(result.result)
                },{
                    error ->
                    mRootView?.showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                })

        addSubscription(disposable)
    }
}
