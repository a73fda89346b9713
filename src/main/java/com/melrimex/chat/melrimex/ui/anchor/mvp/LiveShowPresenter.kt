/*
 * Drives the live-show list view: each request method asks LiveShowModel, built by createModel,
 * for an Observable and subscribes to it. A response with status "0" goes to
 * requestLiveShowSuccess, while any other status or a thrown error goes to showFailMessge. Nearby
 * rooms and paged rooms both arrive through the same success callback.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.GetPeopleNear
import com.melrimex.chat.melrimex.mvp.model.bean.ShowPage

class LiveShowPresenter(view : LiveShowContract.View) : BasePresenter<LiveShowModel,LiveShowContract.View>(), LiveShowContract.Presenter {
    private var mView = view
    @SuppressLint("CheckResult")
    override fun queryNearbyShowRoom(any: GetPeopleNear) {
        val observable = model!!.queryNearbyShowRoom(any)
        observable?.doOnSubscribe {  }
            ?.doFinally { mView.hideLoading()  }
            ?.subscribe({
                if (it.status == "0"){
                    mView.requestLiveShowSuccess(it.result)
                }else{
                    mView.showFailMessge(it.message)
                }
            },{
                // A throwable with no message reaches the view as the text "null".
                mView.showFailMessge(it.message.toString())
            })
    }

    override fun createModel(): LiveShowModel {
        return LiveShowModel()
    }

    @SuppressLint("CheckResult")
    override fun requestLiveShowData(page: ShowPage) {
        val observable = model!!.requestLiveShowData(page)
        observable?.doOnSubscribe {  }
            ?.doFinally { mView.hideLoading()  }
            ?.subscribe({
                if (it.status == "0"){
                    mView.requestLiveShowSuccess(it.result)
                }else{
                    mView.showFailMessge(it.message)
                }
            },{
                mView.showFailMessge(it.message.toString())
            })
    }

}
