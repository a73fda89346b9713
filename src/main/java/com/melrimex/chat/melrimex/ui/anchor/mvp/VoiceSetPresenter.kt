/*
 * Requests a resource through VoiceSetModel and reports back to the view. Status "0" passes the
 * ResourceTypeRBean to getResouceSuccess, while other statuses and errors go to showFailMessge.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.ResourceTypeBean

import io.reactivex.functions.Consumer

class VoiceSetPresenter(view: VoiceSetContract.View): BasePresenter<VoiceSetModel,VoiceSetContract.View>(),VoiceSetContract.Presenter{

    private var mView: VoiceSetContract.View = view

    override fun createModel(): VoiceSetModel = VoiceSetModel()

    @SuppressLint("CheckResult")
    override fun getResouce(file: ResourceTypeBean) {
        // This chain has no doOnSubscribe, so hideLoading runs at the end without a matching
        // showLoading here. A null model skips the request entirely.
        model?.getResouce(file)
                ?.doFinally { mView.hideLoading() }
                ?.subscribe(Consumer {
                    if (it.status == "0"){
                        mView.getResouceSuccess(it.result)
                    }else{
                        mView.showFailMessge(it.message.toString())
                    }
                },Consumer {
                    mView.showFailMessge(it.message.toString())
                })
    }
}
