/*
 * Builds the network requests behind the live-show list screen: each method hands its request bean
 * to a RetrofitManager.service call and composes SchedulerUtil.ioToMain() onto it, returning the
 * Observable unsubscribed so LiveShowPresenter decides when it runs.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.GetPeopleNear
import com.melrimex.chat.melrimex.mvp.model.bean.ShowPage
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomListBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class LiveShowModel : LiveShowContract.Model {
    override fun queryNearbyShowRoom(any:GetPeopleNear): Observable<BaseResponse<ShowRoomListBean>> {
       return RetrofitManager.service.queryNearbyShowRoom(any).compose(SchedulerUtil.ioToMain())
    }

    override fun requestLiveShowData(any: ShowPage): Observable<BaseResponse<ShowRoomListBean>> {
        // area "-1" selects the followed-anchors list
        if (any.area=="-1"){
            return RetrofitManager.service.requestattionLiveShowData(any).compose(SchedulerUtil.ioToMain())
        }else{
            return RetrofitManager.service.requestLiveShowData(any).compose(SchedulerUtil.ioToMain())
        }
    }
}
