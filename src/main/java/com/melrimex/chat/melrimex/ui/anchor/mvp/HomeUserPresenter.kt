/*
 * Requests another page of the recommender list through HomeUserModel and sends the view either a
 * status "0" result or a failure message.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.Page

class HomeUserPresenter(view: HomeUserContract.View) : BasePresenter<HomeUserModel, HomeUserContract.View>(), HomeUserContract.Presenter {
    override fun createModel(): HomeUserModel {
        return HomeUserModel()
    }

    private var mView: HomeUserContract.View = view

    @SuppressLint("CheckResult")
    override fun requestMoreData(page: Page) {
        // The !! operator throws NullPointerException when model is null, rather than skipping the
        // request.
        model!!.requestMoreData(page)?.doOnSubscribe {
        }?.doFinally {
        }?.subscribe({ model ->
            if (model.status == "0") {
                // Here model is the lambda's response, which shadows the presenter's model
                // property.
                mView.requestMoreDataSuccess(model.result)
            } else {
                mView.showFailMessge(model.message)
            }
        }, {
            mView.showFailMessge(it.message.toString())
        })
    }
}
