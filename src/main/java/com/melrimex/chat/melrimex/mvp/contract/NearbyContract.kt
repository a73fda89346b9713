/*
 * Declares the nearby-people MVP pair. Three Presenter calls, each taking a GetPeopleNear, match
 * three View callbacks that all receive a RecommenderListBean, the same list type
 * RecommendContract uses.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.GetPeopleNear
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean

interface NearbyContract {

    interface Presenter : IPresenter<View> {

        fun requestNearbyListData(page: GetPeopleNear)
        fun getNearbyPeopleListData(pageNum: GetPeopleNear)
        fun getNearbyPeopleRecommendListData(pageNum: GetPeopleNear)
    }

    interface View : IBaseView {
        fun setNearbyListData(result: RecommenderListBean)
        fun setNearbyPeopleData(result: RecommenderListBean)
        fun setNearByRecommendData(result: RecommenderListBean)
    }

}
