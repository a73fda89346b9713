/*
 * Wraps three RetrofitManager.service calls: the interaction list, sending a gift and fetching
 * every gift. Each method forwards its argument unchanged and composes SchedulerUtil.ioToMain()
 * onto the result. The class keeps no state, so the calls need no set order.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.DynamicRequestBean
import com.melrimex.chat.melrimex.mvp.model.bean.DynamicResponseBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetAllGiftListBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

/**
 * 互动圈的Model
 */
class DynamicModel {

    /**
     * 互动圈列表
     */
    fun requestDynamicDataList(dynamicRequestBean: DynamicRequestBean): Observable<BaseResponse<DynamicResponseBean>> {
        // Any filtering comes only from the DynamicRequestBean fields, since nothing is added
        // here.
        return RetrofitManager.service
                .queryHotDynamicData(dynamicRequestBean)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 赠送礼物
     */
    fun getSendGift(sendGift: SendGift): Observable<BaseResponse<FlagBean>> {
        // The reply carries only a FlagBean, so the outcome is read from it or from BaseResponse.
        return RetrofitManager.service
                .getSendGift(sendGift)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 获取所有礼物
     */
    fun getAllGiftList(empty: Empty): Observable<BaseResponse<GetAllGiftListBean>> {
        // The Empty argument is forwarded as is, and no other input shapes the gift list.
        return RetrofitManager.service
                .getAllGiftList(empty)
                .compose(SchedulerUtil.ioToMain())
    }
}
