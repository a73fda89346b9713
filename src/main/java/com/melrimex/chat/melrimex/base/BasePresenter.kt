/* Written for this project from how its own code uses it: the base of the presenters in mvp/presenter. */
package com.melrimex.chat.melrimex.base

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Holds the attached view in mRootView and the requests started for it. detachView drops the
 * view and disposes every request added through addSubscription, so a late response never
 * reaches a view that is gone. The presenter can be attached again afterwards.
 */
open class BasePresenter<T : IBaseView> : IPresenter<T> {

    /**
     * The attached view, or null before attachView and after detachView.
     */
    var mRootView: T? = null
        private set

    private val compositeDisposable = CompositeDisposable()

    val isViewAttached: Boolean
        get() = mRootView != null

    override fun attachView(mRootView: T) {
        this.mRootView = mRootView
    }

    override fun detachView() {
        mRootView = null
        // clear (not dispose) keeps the container usable for a later attachView.
        compositeDisposable.clear()
    }

    /**
     * Throws when no view is attached, so a request is never started for nobody.
     */
    fun checkViewAttached() {
        if (!isViewAttached) throw MvpViewNotAttachedException()
    }

    /**
     * Keeps the request so that detachView can dispose it. A null (no request started) is skipped.
     */
    fun addSubscription(disposable: Disposable?) {
        disposable?.let { compositeDisposable.add(it) }
    }

    private class MvpViewNotAttachedException :
        RuntimeException("Please call IPresenter.attachView(IBaseView) before requesting data to the IPresenter")
}
