/*
 * Sends label save and label list requests through EditMyImageModel and routes each reply to the
 * view. Both calls show loading on subscription and hide it when the stream ends. A status of "0"
 * counts as success; any other status, or a stream error, becomes a failure message.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.LabelList
import com.melrimex.chat.melrimex.mvp.model.bean.SaveLabel

class EditMyImagePresenter(view: EditMyImageContract.View) : BasePresenter<EditMyImageModel, EditMyImageContract.View>(), EditMyImageContract.Presenter {
    private var mView: EditMyImageContract.View = view
    override fun createModel(): EditMyImageModel {
        return EditMyImageModel()
    }

    @SuppressLint("CheckResult")
    override fun requestSaveLable(saveLabel: SaveLabel) {
        // If model is null the whole chain is skipped, so the view gets neither loading nor any
        // callback.
        model?.requestSaveLable(saveLabel)
            ?.doFinally {
                // doFinally also runs on disposal, and runs after the success or error callback,
                // so loading is hidden however the stream ends.
                mView.hideLoading()
            }
            ?.doOnSubscribe {
                mView.showLoading()
            }
            ?.subscribe({
                if (it.status == "0") {
                    mView.requestSaveLableSuccess(it.result)
                } else {
                    mView.showFailMessge(it.message)
                }
            },{
                mView.showFailMessge(it.message.toString())
            })
    }

    @SuppressLint("CheckResult")
    override fun getLable(empty: LabelList) {
        model?.getLable(empty)
            ?.doFinally {
                mView.hideLoading()
            }
            ?.doOnSubscribe {
                mView.showLoading()
            }
            ?.subscribe({
                if (it.status == "0") {
                    mView.getLableSuccess(it.result)
                } else {
                    mView.showFailMessge(it.message)
                }
            },{
                mView.showFailMessge(it.message.toString())
            })
    }
}
