/*
 * Searches users by page by calling the Retrofit service directly, with no model class in between.
 * The request is composed with SchedulerUtil.ioToMain before subscribing, and the subscription is
 * registered with addSubscription. The view sees loading, then either the result or an error.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.SearchContract
import com.melrimex.chat.melrimex.mvp.model.bean.SearchListBean
import com.melrimex.chat.melrimex.mvp.model.bean.SearchPage
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.functions.Consumer

 class SearchPresenter :BasePresenter<SearchContract.View>(), SearchContract.Presenter{
    override fun getSearchData(page:SearchPage) {
        checkViewAttached()
        mRootView?.showLoading()
        addSubscription(RetrofitManager.service.searchUsers(page)
                .compose(SchedulerUtil.ioToMain())
                .subscribe(Consumer { it: BaseResponse<SearchListBean> ->
                    mRootView?.apply {
                        dismissLoading()
                        // The response status is not checked, so any reply that reaches this
                        // consumer is delivered as a success.
                        getSearchDataSuccess(it.result)
                    }
                }, Consumer {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                }))
    }

}
