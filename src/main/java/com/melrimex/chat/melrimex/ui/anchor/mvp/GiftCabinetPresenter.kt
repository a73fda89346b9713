/*
 * Requests the gift cabinet for a Uuid through GiftCabinetModel and reports the outcome to the
 * view, without showing or hiding loading. A response status of "0" sends its result to
 * getGiftCabinetSuccess; anything else, or a stream error, goes to showFailMessge.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.Uuid

class GiftCabinetPresenter(view: GiftCabinetContract.View) : BasePresenter<GiftCabinetModel, GiftCabinetContract.View>(), GiftCabinetContract.Presenter {
    override fun createModel(): GiftCabinetModel {
        return GiftCabinetModel()
    }

    private var mView: GiftCabinetContract.View = view

    @SuppressLint("CheckResult")
    override fun getGiftCabinet(uuid: Uuid) {
        // The whole chain is skipped when model is null.
        model?.getGiftCabinet(uuid)
            ?.subscribe({
                if (it.status == "0") {
                    mView.getGiftCabinetSuccess(it.result)
                } else {
                    mView.showFailMessge(it.message)
                }
            }, {
                mView.showFailMessge(it.message.toString())
            })
    }
}
