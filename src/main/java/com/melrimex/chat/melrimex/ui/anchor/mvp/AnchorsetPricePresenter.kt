/*
 * Runs the price screen's two requests through AnchorsetPriceModel and reports to the view.
 * Setting a price shows loading while the request is active, and it succeeds only if the status is
 * "0" and the result flag is true. Querying person info shows no loading and needs only status
 * "0".
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint
import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.VideoCostEntity

class AnchorsetPricePresenter(view: AnchorsetPriceContract.View) : BasePresenter<AnchorsetPriceModel, AnchorsetPriceContract.View>(), AnchorsetPriceContract.Presenter {
    private var mView = view
    override fun createModel(): AnchorsetPriceModel {
        return AnchorsetPriceModel()
    }

    @SuppressLint("CheckResult")
    override fun setPrice(v: VideoCostEntity) {
        model?.setPrice(v)?.doOnSubscribe { mView.showLoading() }?.doFinally { mView?.hideLoading() }?.subscribe({
            // A response with status "0" whose flag is not true still goes to showFailMessge with
            // the server's message.
            if (it.status == "0" && it.result.flag == true) {
                mView.setPriceSuccess(it.result)
            } else {
                mView.showFailMessge(it.message)
            }
        }, { mView.showFailMessge(it.message.toString()) })

    }

    @SuppressLint("CheckResult")
    override fun getQuerPersonInfo(g: GetQueryPersonInfo) {
        // Without doOnSubscribe and doFinally, this query runs without the loading indicator.
        model?.getQuerPersonInfo(g)?.subscribe({
            if (it.status == "0") {
                mView.getQuerPersonInfoSuccess(it.result)
            }else{
               mView.showFailMessge(it.message)
            }
        },{
            mView.showFailMessge(it.message.toString())
        })
    }
}
