/*
 * Loads four income views from RetrofitManager.service: this week's amount, gift income, call
 * records and earnings details. Three methods take Empty and one takes a Page. Each forwards its
 * argument unchanged and composes SchedulerUtil.ioToMain(), with no state held between calls.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.CallRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.EarningsRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.GiftRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.NowWeekAmountBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

/**
 * 收入的Model
 */
class IncomeModel {

    /**
     * 本周收入
     */
    fun requestNowWeekAmountData(empty: Empty): Observable<BaseResponse<NowWeekAmountBean>> {
        // Nothing besides Empty is sent, so the week covered is not set here.
        return RetrofitManager.service
                .getNowWeekAmountData(empty)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 礼物收入
     */
    fun requestGiftRecordData(empty: Empty): Observable<BaseResponse<GiftRecordBean>> {
        // Takes no Page, unlike requestEarningsRecordData.
        return RetrofitManager.service
                .getGiftRecordData(empty)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 通话记录
     */
    fun requestCallRecordData(empty: Empty): Observable<BaseResponse<CallRecordBean>> {
        // Also takes Empty, so no paging is passed for call records.
        return RetrofitManager.service
                .getCallRecordData(empty)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 收入明细
     */
    fun requestEarningsRecordData(page: Page): Observable<BaseResponse<EarningsRecordBean>> {
        // The only method here that forwards a Page, so callers control which slice of earnings is
        // requested.
        return RetrofitManager.service
                .getEarningsRecord(page)
                .compose(SchedulerUtil.ioToMain())
    }
}
