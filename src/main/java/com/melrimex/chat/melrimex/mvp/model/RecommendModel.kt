/*
 * Wraps two recommendation requests on the shared RetrofitManager service: an ActivityMessage for
 * banner data and a Page for the recommender list. Each result is composed with
 * SchedulerUtil.ioToMain(). Nothing here subscribes, so callers own subscribing and disposal.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessage
import com.melrimex.chat.melrimex.mvp.model.bean.ActivityMessageBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class RecommendModel {

    fun requestRecommendBannerData(activityMessage: ActivityMessage): Observable<BaseResponse<ActivityMessageBean>> {
        return RetrofitManager.service.getActivityMessageData(activityMessage)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * The Page is forwarded as given, so the caller decides which page is fetched.
     */
    fun requestRecommendListData(page: Page): Observable<BaseResponse<RecommenderListBean>> {
        return RetrofitManager.service.getRecommenderListData(page)
                .compose(SchedulerUtil.ioToMain())
    }
}
