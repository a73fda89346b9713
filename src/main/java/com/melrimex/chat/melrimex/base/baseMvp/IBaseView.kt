/*
 * Callbacks a presenter uses to show loading state and failure messages.
 */
package com.melrimex.chat.melrimex.base.baseMvp

/**
 *  work:代表父类中的通用组件
 */
interface IBaseView {
    fun showLoading()
    fun hideLoading()
    fun showFailMessge(msg: String)
}
