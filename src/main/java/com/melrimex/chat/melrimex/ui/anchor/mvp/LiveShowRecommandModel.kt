/*
 * Supplies the network calls for the recommended live-show screen: the three list sections and the
 * activity banner each map to one RetrofitManager.service method, with SchedulerUtil.ioToMain()
 * composed on before the Observable is returned unsubscribed.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessage
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessageBean
import com.melrimex.chat.melrimex.mvp.model.bean.ShowPage
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomListBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class LiveShowRecommandModel : LiveShowRecommandContract.Model {
    override fun requestTopLiveShowData(any: ShowPage): Observable<BaseResponse<ShowRoomListBean>> {
        return RetrofitManager.service.requestTopLiveShowData(any).compose(SchedulerUtil.ioToMain())
    }

    override fun requestMiddleLiveShowData(any: ShowPage): Observable<BaseResponse<ShowRoomListBean>> {
        return RetrofitManager.service.requestMiddleLiveShowData(any).compose(SchedulerUtil.ioToMain())
    }

    /**
     * The bottom section uses the same service endpoint as the general list in LiveShowModel
     * rather than a section-specific one, so a change to that endpoint affects both screens.
     */
    override fun requestBottomLiveShowData(any: ShowPage): Observable<BaseResponse<ShowRoomListBean>> {
        return RetrofitManager.service.requestLiveShowData(any).compose(SchedulerUtil.ioToMain())
    }

    /**
     * This is the only call here that takes an ActivityMessage and returns an ActivityMessageBean
     * instead of a room list.
     */
    override fun requstRecommendBannerData(activityMessageBean: ActivityMessage): Observable<BaseResponse<ActivityMessageBean>> {
        return RetrofitManager.service.getActivityMessageData(activityMessageBean)
            .compose(SchedulerUtil.ioToMain())
    }
}
