/*
 * Declares three list requests, each taking a Page, and three View callbacks for their results.
 * Attention and fans results share the AttentionListBean type, so only the callback name tells
 * them apart.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.AttentionListBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean

interface AttentionContract {
    interface View : IBaseView {
        fun setAttentionData(attentionListBean: AttentionListBean)
        fun setFansData(attentionListBean: AttentionListBean)
        fun setRecommendListData(listData: RecommenderListBean)
    }

    interface Presenter : IPresenter<View> {
        fun requestAttentionListData(page: Page)
        fun requestFansListData(page: Page)
        fun requestRecommendListData(page: Page)
    }
}
