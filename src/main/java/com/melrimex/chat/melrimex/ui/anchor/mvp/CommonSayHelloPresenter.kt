/*
 * Drives the common greeting-phrase screen: each presenter method asks CommonSayHelloModel for a
 * request stream, shows the view's loading state while it runs, and turns the response into either
 * a success callback or a failure message. A response counts as success only when its status
 * equals "0". Any other status shows the server's message, and a thrown error shows the error's
 * message. The three methods share only mView and the base class's model, so they can be called in
 * any order.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWordBeanX
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid

/**
 * 常用招呼语的Presenter
 */
class CommonSayHelloPresenter(view: CommonSayHelloContract.View) : BasePresenter<CommonSayHelloModel, CommonSayHelloContract.View>(), CommonSayHelloContract.Presenter {

    private var mView: CommonSayHelloContract.View = view

    override fun createModel(): CommonSayHelloModel {
        return CommonSayHelloModel()
    }

    @SuppressLint("CheckResult")
    override fun setAccostType(any: SetOftenWordBeanX) {
        // If model is null, the whole chain is skipped: no request starts, no loading indicator
        // appears and no callback reaches the view.
        model?.setAccostType(any)
                ?.doFinally { mView.hideLoading() }
                ?.doOnSubscribe { mView.showLoading() }
                ?.subscribe({
                    if (it.status == "0") {
                        mView.setAccostTypeSuccess(it.result)
                    } else {
                        // message.toString() turns a null message into the text "null" instead of
                        // throwing, and the same happens in each error handler below.
                        mView.showFailMessge(it.message.toString())
                    }
                }, { error -> mView.showFailMessge(error.message.toString()) })
    }

    @SuppressLint("CheckResult")
    override fun getOftenWord(user_uuid: UserUuid) {
        model?.getOftenWord(user_uuid)
                ?.doFinally { mView.hideLoading() }
                ?.doOnSubscribe { mView.showLoading() }
                ?.subscribe({
                    if (it.status.equals("0")) {
                        mView.getOftenWordSuccess(it)
                    } else {
                        mView.showFailMessge(it.message.toString())
                    }
                }, { error -> mView.showFailMessge(error.message.toString()) })
    }

    override fun deleteMessage(oftenWordUuid: String) {
        model?.deleteMessge(oftenWordUuid)
                ?.doFinally { mView.hideLoading() }
                ?.doOnSubscribe { mView.showLoading() }
                ?.subscribe({
                    if (it.status.equals("0")) {
                        mView.deleteSuccess(it.result)
                    } else {
                        mView.showFailMessge(it.message.toString())
                    }
                }, { error -> mView.showFailMessge(error.message.toString()) })
    }

}
