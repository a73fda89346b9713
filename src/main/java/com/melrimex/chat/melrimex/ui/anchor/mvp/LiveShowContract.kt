/*
 * Declares the model, view and presenter roles for loading show rooms, either by ShowPage or as
 * nearby rooms from a GetPeopleNear query.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.GetPeopleNear
import com.melrimex.chat.melrimex.mvp.model.bean.ShowPage
import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomListBean
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface LiveShowContract {
    interface Model : IBaseModel {
        fun requestLiveShowData(any: ShowPage): Observable<BaseResponse<ShowRoomListBean>>
        /**
         * Returns the same response type as requestLiveShowData.
         */
        fun queryNearbyShowRoom(any: GetPeopleNear): Observable<BaseResponse<ShowRoomListBean>>
    }

    interface View : IBaseView {
        /**
         * This is the only success callback. It takes ShowRoomListBean, the type both model
         * queries return, so either query's result fits it.
         */
        fun requestLiveShowSuccess(showRoomListBean: ShowRoomListBean)
    }

    interface Presenter : IBasePresenter {
        fun requestLiveShowData(any: ShowPage)
        fun queryNearbyShowRoom(any: GetPeopleNear)
    }
}
