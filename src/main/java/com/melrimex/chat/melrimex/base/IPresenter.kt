/* Written for this project from how its own code uses it: the presenter side of the classic MVP set (the Presenter of each contract in mvp/contract). */
package com.melrimex.chat.melrimex.base

/**
 * A presenter bound to one kind of view. The view calls attachView before its first request
 * (usually in initView or onCreate) and detachView when it goes away.
 */
interface IPresenter<in V : IBaseView> {

    fun attachView(mRootView: V)

    fun detachView()
}
