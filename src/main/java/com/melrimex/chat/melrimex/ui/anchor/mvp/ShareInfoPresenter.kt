/*
 * Keeps its view and supplies a ShareInfoModel from createModel. It issues no requests of its own.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter

class ShareInfoPresenter constructor(view: ShareInfoContract.View) : BasePresenter<ShareInfoModel, ShareInfoContract.View>(), ShareInfoContract.Presenter {


    private var mView = view

    override fun createModel(): ShareInfoModel {
        return ShareInfoModel()
    }


}
