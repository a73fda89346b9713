/*
 * Fetches nearby data through NearbyModel and hands it to the nearby screen's view. No status
 * check is made: response.result goes straight to a view setter, and only stream errors reach
 * showError through ExceptionHandle. Two methods call the same model method,
 * getNearbyPeopleListData. They differ in which view setter receives the result and in how each
 * one shows or dismisses the loading indicator.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.NearbyContract
import com.melrimex.chat.melrimex.mvp.model.NearbyModel
import com.melrimex.chat.melrimex.mvp.model.bean.GetPeopleNear
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle
import io.reactivex.functions.Consumer

/**
 * @description: 附近界面 P 层控制
 */
class NearbyPresenter : BasePresenter<NearbyContract.View>(), NearbyContract.Presenter {


    /**
     * Created lazily on the first request; one instance is shared by all three methods.
     */
    private val nearbyModel : NearbyModel by lazy { NearbyModel() }

    /**
     * 获取附近
     */
    override fun requestNearbyListData(getPeopleNear: GetPeopleNear) {
        checkViewAttached()
        mRootView?.showLoading()

        val disposable = nearbyModel.requestNearbyListData(getPeopleNear)
                .subscribe(Consumer { response ->
                    mRootView?.apply {
                        dismissLoading()
                        // The result is passed on as-is, whatever status the response carries.
                        setNearbyListData(response.result)
                    }
                }, Consumer { error ->
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }

    /**
     * 获取附近的人
     */
    override fun getNearbyPeopleListData(getPeopleNear: GetPeopleNear) {
        checkViewAttached()
        mRootView?.showLoading()
        // This call shows loading, but its callbacks do not dismiss it, so here dismissLoading
        // comes only from other requests' callbacks.
        val disposable = nearbyModel.getNearbyPeopleListData(getPeopleNear)
                .subscribe(Consumer { response ->
                    mRootView?.apply {
                        setNearbyPeopleData(response.result)
                    }
                }, Consumer { error ->
                    mRootView?.apply {
                        showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }

    override fun getNearbyPeopleRecommendListData(getPeopleNear: GetPeopleNear) {
        checkViewAttached()
        // This is the same model call as getNearbyPeopleListData. This variant does not show
        // loading, yet it dismisses loading on both outcomes, and its result goes to
        // setNearByRecommendData.
        val disposable = nearbyModel.getNearbyPeopleListData(getPeopleNear)
                .subscribe(Consumer { response ->
                    mRootView?.apply {
                        dismissLoading()
                        setNearByRecommendData(response.result)
                    }
                }, Consumer { error ->
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                    }
                })
        // The disposable is registered with the base presenter, as in the other two requests.
        addSubscription(disposable)
    }
}
