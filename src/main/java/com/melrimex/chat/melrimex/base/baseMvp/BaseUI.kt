/* Written for this project from how its own code uses it: the loading dialog that the base activities and fragments show while a request runs. */
package com.melrimex.chat.melrimex.base.baseMvp

import android.app.Activity
import android.content.Context

/**
 * Created with its owner (an activity or fragment marked IBaseUI) before the owner has a window;
 * init gives it the context to build the LoadingDialog on. showLoading before init does nothing.
 */
class BaseUI(@Suppress("UNUSED_PARAMETER") owner: IBaseUI) {

    /** Marks the screens that own a BaseUI. */
    interface IBaseUI

    private var loadingDialog: LoadingDialog? = null
    private var context: Context? = null

    /** True while the loading dialog is on screen. */
    val isShowing: Boolean
        get() = loadingDialog?.isShowing == true

    fun init(context: Context) {
        if (loadingDialog == null) {
            this.context = context
            loadingDialog = LoadingDialog(context)
        }
    }

    fun showLoading() {
        val dialog = loadingDialog ?: return
        // No window can be added for an activity that is closing.
        val owner = context
        if (owner is Activity && owner.isFinishing) {
            return
        }
        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    fun hideLoading() {
        if (loadingDialog?.isShowing == true) {
            loadingDialog?.dismiss()
        }
    }

    /** Closes the dialog and lets it go; the owner is being destroyed. */
    fun destroy() {
        hideLoading()
        loadingDialog = null
        context = null
    }
}
