/*
 * Contract for binding a presenter to an IBaseView and releasing it.
 */
package com.melrimex.chat.melrimex.base.baseMvp

/**
 *  work:P接口基类
 */
interface IBasePresenter {
    fun attachView(view: IBaseView)
    fun detachView()
}
