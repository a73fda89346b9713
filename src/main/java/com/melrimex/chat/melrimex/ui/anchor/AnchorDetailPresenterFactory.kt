/*
 * A function object that returns a new AnchorDetailPresenter on each call, with no instance kept
 * or shared.
 */
package com.melrimex.chat.melrimex.ui.anchor

import com.melrimex.chat.melrimex.mvp.presenter.AnchorDetailPresenter

object AnchorDetailPresenterFactory : () -> AnchorDetailPresenter {

    override fun invoke(): AnchorDetailPresenter {
        return AnchorDetailPresenter()
    }

}
