/*
 * Declares the recommendation feed's MVP pair. The first page and further pages are both requested
 * with a Page and delivered as a RecommenderListBean, through setRecommendListData and setMoreData
 * respectively. The banner is requested with an ActivityMessage and arrives as an
 * ActivityMessageBean.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessage
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessageBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean

interface RecommendContract {

    interface Presenter : IPresenter<View> {

        fun requestRecommendListData(page: Page)
        fun requestMoreData(pageNum: Page)
        fun requestRecommendBannerData(userToken: ActivityMessage)

    }

    interface View : IBaseView {
        fun setRecommendListData(result: RecommenderListBean)
        fun setMoreData(listData: RecommenderListBean)
        fun setRecommendBannerData(result: ActivityMessageBean)
    }

}
