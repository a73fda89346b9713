/* Written for this project from how its own code uses it: the view side of the classic MVP set (the View of each contract in mvp/contract). */
package com.melrimex.chat.melrimex.base

/**
 * What every MVP view offers its presenter: a loading state and an error report.
 * Presenters call these through mRootView?, so nothing happens once the view is detached.
 */
interface IBaseView {

    fun showLoading()

    fun dismissLoading()

    /**
     * errorCode is the server status parsed as an Int, or ExceptionHandle.errorCode for a
     * transport failure (ErrorStatus.NETWORK_ERROR and so on).
     */
    fun showError(msg: String, errorCode: Int)
}
