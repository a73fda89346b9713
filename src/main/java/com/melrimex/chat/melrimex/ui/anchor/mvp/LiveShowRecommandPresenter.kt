/*
 * Drives a recommended live-show screen: it fetches three sections of show data and a banner
 * through LiveShowRecommandModel and passes the results to the view. Each request subscribes to
 * the model's Observable and treats a response status of "0" as success. Any other status, or an
 * error in the stream, goes to showFailMessge. All three section requests share one view callback
 * and differ only in the tag string they pass with the result. The inherited model is dereferenced
 * with !!, so it must be set before any request is made.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessage
import com.melrimex.chat.melrimex.mvp.model.bean.ShowPage

class LiveShowRecommandPresenter constructor(view: LiveShowRecommandContract.View) : BasePresenter<LiveShowRecommandModel, LiveShowRecommandContract.View>(), LiveShowRecommandContract.Presenter {
    private var mView = view

    @SuppressLint("CheckResult")
    override fun requestTopLiveShowData(any: ShowPage) {
        model!!.requestTopLiveShowData(any)?.doOnSubscribe {
        }?.doFinally {
        }?.subscribe({
            if (it.status == "0") {
                // Tag "1" marks the top section; the middle and bottom requests pass "2" and "3"
                // to the same callback, so the view can tell which section arrived.
                mView.requestLiveShowDataSuccess(it.result,"1")
            } else {
                mView.showFailMessge(it.message!!)
            }
        }, {
            // Stream errors such as network failures reach the view through the same failure
            // callback as a non-zero status.
            mView.showFailMessge(it.message.toString())
        })
    }

    @SuppressLint("CheckResult")
    override fun requestMiddleLiveShowData(any: ShowPage) {
        model!!.requestMiddleLiveShowData(any)?.doOnSubscribe {
        }?.doFinally {
        }?.subscribe({
            if (it.status == "0") {
                mView.requestLiveShowDataSuccess(it.result,"2")
            } else {
                mView.showFailMessge(it.message!!)
            }
        }, {
            mView.showFailMessge(it.message.toString())
        })
    }

    @SuppressLint("CheckResult")
    override fun requestBottomLiveShowData(any: ShowPage) {
        model!!.requestBottomLiveShowData(any)?.doOnSubscribe {
        }?.doFinally {
        }?.subscribe({
            if (it.status == "0") {
                mView.requestLiveShowDataSuccess(it.result,"3")
            } else {
                mView.showFailMessge(it.message!!)
            }
        }, {
            mView.showFailMessge(it.message.toString())
        })
    }

    @SuppressLint("CheckResult")
    override fun requstRecommendBannerData(activityMessageBean: ActivityMessage) {
        model!!.requstRecommendBannerData(activityMessageBean)?.doOnSubscribe {
        }?.doFinally {
        }?.subscribe({
            if (it.status == "0") {
                // Banner results have their own callback and carry no section tag.
                mView.requstRecommendBannerDataSuccess(it.result)
            } else {
                mView.showFailMessge(it.message!!)
            }
        }, {
            mView.showFailMessge(it.message.toString())
        })
    }

    override fun createModel(): LiveShowRecommandModel {
        return LiveShowRecommandModel()
    }
}
