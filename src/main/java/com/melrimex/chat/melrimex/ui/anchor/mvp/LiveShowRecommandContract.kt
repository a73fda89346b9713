/*
 * Declares the three sides of the recommended live-show screen: the Model returns Observables of
 * server responses, the Presenter exposes matching request methods that return nothing, and the
 * View receives the unwrapped results. The top, middle and bottom requests all take a ShowPage and
 * yield a ShowRoomListBean, while the banner request uses its own ActivityMessage types.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessage
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessageBean
import com.melrimex.chat.melrimex.mvp.model.bean.ShowPage
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomListBean
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface LiveShowRecommandContract {

    interface Model : IBaseModel {
        fun requestTopLiveShowData(any: ShowPage): Observable<BaseResponse<ShowRoomListBean>>
        fun requestMiddleLiveShowData(any: ShowPage): Observable<BaseResponse<ShowRoomListBean>>
        fun requestBottomLiveShowData(any: ShowPage): Observable<BaseResponse<ShowRoomListBean>>
        fun requstRecommendBannerData(activityMessageBean: ActivityMessage):Observable<BaseResponse<ActivityMessageBean>>
    }

    interface View : IBaseView {
        /**
         * This one callback serves all three list requests, so the index string is the only value
         * that can tell their results apart.
         */
        fun requestLiveShowDataSuccess(showRoomListBean: ShowRoomListBean,index:String)
        fun requstRecommendBannerDataSuccess(activityMessageBean: ActivityMessageBean)
    }


    interface Presenter : IBasePresenter {
        fun requestTopLiveShowData(any: ShowPage)
        fun requestMiddleLiveShowData(any: ShowPage)
        fun requestBottomLiveShowData(any: ShowPage)
        fun requstRecommendBannerData(activityMessageBean: ActivityMessage)
    }
}
