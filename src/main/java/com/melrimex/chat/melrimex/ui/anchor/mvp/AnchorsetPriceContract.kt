/*
 * Declares the Model, View and Presenter roles for setting a video price and querying person info.
 * The Presenter has the same two operations as the Model but returns nothing. Each Model call
 * returns an Observable of BaseResponse, and the View gets the unwrapped result through the
 * matching success callback. Failures reach the view through showFailMessge, which comes from
 * IBaseView.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.VideoCostEntity
import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.Observable

interface AnchorsetPriceContract {
    interface Model : IBaseModel {
        fun setPrice(v: VideoCostEntity): Observable<BaseResponse<FlagBean>>

        fun getQuerPersonInfo(g: GetQueryPersonInfo): Observable<BaseResponse<QueryUserBean>>
    }
    interface View : IBaseView {
        /**
         * Called only when the response status is "0" and its flag is true.
         */
        fun setPriceSuccess(v: FlagBean)

        fun getQuerPersonInfoSuccess(g: QueryUserBean)
    }
    interface Presenter : IBasePresenter {
        fun setPrice(v: VideoCostEntity)

        fun getQuerPersonInfo(g: GetQueryPersonInfo)

    }
}
