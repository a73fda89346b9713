/*
 * Loads a page of the gift wall through GiftWallModel and forwards the result to the view. Status
 * "0" counts as success; any other status, or a stream error, becomes a failure message.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.Page

class GiftWallPresenter(view: GiftWallContract.View) : BasePresenter<GiftWallModel, GiftWallContract.View>(), GiftWallContract.Presenter {
    override fun createModel(): GiftWallModel {
        return GiftWallModel()
    }

    private var mView: GiftWallContract.View = view

    @SuppressLint("CheckResult")
    override fun getGiftWall(any: Page) {
        model?.getGiftWall(any)
            ?.doFinally {
                mView.hideLoading()
            }
            ?.subscribe({
                if (it.status == "0") {
                    mView.getGiftWallSuccess(it.result)
                } else {
                    mView.showFailMessge(it.message.toString())
                }
            }, {
                mView.showFailMessge(it.message.toString())
            })
    }
}
