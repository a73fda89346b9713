/*
 * Fetches chat room pages through BlindModel. Each successful result goes to the view whatever the
 * page number, and failures go to showFailMessge.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint
import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.ChatPage

class BlindPresenter(view: BlindContract.View) : BasePresenter<BlindModel, BlindContract.View>(), BlindContract.Presenter {
    private var mView = view

    override fun createModel(): BlindModel {
        return BlindModel()
    }

    @SuppressLint("CheckResult")
    override fun getChatRoomList(any: ChatPage) {
        // Loading indicator only for the first page
        model?.getChatRoomList(any)?.doOnSubscribe {
            // page is compared as a string. A request with page "1" shows and later hides loading,
            // while page "2" skips both. Both checks read any.page, so show and hide stay paired
            // for a given request.
            if (any.page=="1") {
                mView.showLoading()
            } }?.doFinally { if (any.page=="1") { mView.hideLoading() } }?.subscribe({
            if (it.status == "0") {
                mView.getChatRoomListSuccess(it.result)
            } else {
                mView.showFailMessge(it.message)
            }
        }, { mView.showFailMessge(it.message.toString()) })
    }

}
