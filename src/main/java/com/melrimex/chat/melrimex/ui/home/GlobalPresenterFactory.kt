/*
 * Function object that builds a new GlobalPresenter on every call.
 */
package com.melrimex.chat.melrimex.ui.home

import com.melrimex.chat.melrimex.mvp.presenter.GlobalPresenter

object GlobalPresenterFactory : () -> GlobalPresenter {
    override fun invoke(): GlobalPresenter {
        return GlobalPresenter()
    }
}
