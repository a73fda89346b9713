/*
 * Declares the model, view and presenter roles for loading further pages of the recommender list.
 * A Page goes in, and a RecommenderListBean comes back to the view on success.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface HomeUserContract {
    interface Model : IBaseModel {
        fun requestMoreData(any: Page): Observable<BaseResponse<RecommenderListBean>>
    }

    interface View : IBaseView {
        /**
         * Failures use the inherited showFailMessge.
         */
        fun requestMoreDataSuccess(recommenderListBean: RecommenderListBean)
    }

    interface Presenter : IBasePresenter {
        fun requestMoreData(any: Page)
    }
}
