/*
 * Binds a SimpleContract.View to a new SimpleModel through createModel, and declares no presenter
 * methods beyond those it inherits.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter

class SimplePresenter(view: SimpleContract.View) : BasePresenter<SimpleModel,SimpleContract.View>(),SimpleContract.Presenter {

    private var mView = view
    override fun createModel(): SimpleModel {
        return SimpleModel()
    }

}
