/*
 * Base presenter that holds its view weakly, creates a model when a view is attached and collects
 * Rx subscriptions. attachView has to run before the model is used; detachView drops the model and
 * the view reference, and dispose cancels every collected Disposable. BaseFragment.onDestroy calls
 * them in that order.
 */
package com.melrimex.chat.melrimex.base.baseMvp

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import java.lang.reflect.Proxy

abstract class BasePresenter<M : IBaseModel, V : IBaseView> : IBasePresenter {
    private var weakReference: WeakReference<V>? = null
    private lateinit var proxyView: V

    var model: M? = null
    private val disposables = CompositeDisposable()
    override fun attachView(view: IBaseView) {
        weakReference = WeakReference(view as V)
        val classLoader = view.javaClass.classLoader
        // Class.getInterfaces lists only the interfaces declared on the view's own class, so the
        // proxy implements those and none inherited from superclasses.
        val interfaces = view.javaClass.interfaces
        proxyView = Proxy.newProxyInstance(classLoader, interfaces, ViewHandler(weakReference?.get() ?: throw NullPointerException())) as V
        // The model is reused across attaches until detachView clears it.
        if (model == null) {
            model = createModel()
        }
    }

    /**
     * 只在视图仍然关联时才把调用转发给视图
     */
    private inner class ViewHandler(var mvpView: IBaseView) : InvocationHandler {
        override fun invoke(proxy: Any?, method: Method?, args: Array<Any>?): Any? {
            // Once the view is detached or collected, calls are dropped and a new plain Object is
            // returned.
            return if (isViewAttached() && method != null) {
                method.invoke(mvpView, *args.orEmpty())
            } else {
                Any()
            }
        }
    }

    override fun detachView() {
        if (isViewAttached()) {
            model = null
            weakReference?.clear()
            weakReference = null
        }
    }

    protected fun isViewAttached(): Boolean {
        return weakReference?.get() != null
    }

    fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    fun dispose() {
        if (!disposables.isDisposed) {
            // A disposed CompositeDisposable cancels any Disposable added later right away.
            disposables.dispose()
        }
        disposables.clear()
    }

    abstract fun createModel(): M

}
