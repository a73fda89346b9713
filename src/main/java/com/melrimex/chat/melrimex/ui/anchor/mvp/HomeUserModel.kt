/*
 * Fetches one Page of the recommender list through the Retrofit service's getRecommenderListData
 * and returns it as an Observable passed through SchedulerUtil.ioToMain.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.RecommenderListBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class HomeUserModel : HomeUserContract.Model {
    /**
     * Nothing is requested until the presenter subscribes.
     */
    override fun requestMoreData(any: Page): Observable<BaseResponse<RecommenderListBean>> {
        return RetrofitManager.service.getRecommenderListData(any)
            .compose(SchedulerUtil.ioToMain())
    }
}
