/*
 * Fetches one Page of the gift wall from the Retrofit service and returns it as an Observable
 * passed through SchedulerUtil.ioToMain, for the presenter to subscribe to.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.GiftwallBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class GiftWallModel : GiftWallContract.Model {
    override fun getGiftWall(any: Page): Observable<BaseResponse<GiftwallBean>> {
        return RetrofitManager.service.getGiftWall(any)
            .compose(SchedulerUtil.ioToMain())
    }
}
