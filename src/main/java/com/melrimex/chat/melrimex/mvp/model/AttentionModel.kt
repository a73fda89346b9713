/*
 * Fetches three paged lists: followed users, fans and recommended anchors. Each method passes a
 * Page request to its own RetrofitManager.service endpoint and applies SchedulerUtil.ioToMain().
 * The class keeps no state, so the paging position lives in the caller's Page object.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.AttentionListBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import io.reactivex.Observable

class AttentionModel {
    /**
     * 我的关注列表接口
     */
    fun requestAttentionData(page: Page): Observable<BaseResponse<AttentionListBean>> {
        return RetrofitManager.service.getAttention(page)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 粉丝列表接口
     */
    fun requestFansData(page: Page): Observable<BaseResponse<AttentionListBean>> {
        // The fans list reuses AttentionListBean, the same payload type as the follow list.
        return RetrofitManager.service.getFansData(page)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 推荐主播列表接口
     */
    fun requestRecommendListData(page: Page): Observable<BaseResponse<RecommenderListBean>> {
        return RetrofitManager.service.getRecommenderListData(page)
                .compose(SchedulerUtil.ioToMain())
    }
}
