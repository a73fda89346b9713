/*
 * Declares income-record requests and their View callbacks. Only the earnings record request takes
 * a Page. The week amount, call record and gift record requests carry an Empty bean, so they take
 * no paging input.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.CallRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.EarningsRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.GiftRecordBean
import com.melrimex.chat.melrimex.mvp.model.bean.NowWeekAmountBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page

interface IncomeContract {
    /**
     * Each callback receives its own distinct bean type, one per request.
     */
    interface View : IBaseView {
        fun setEarningsRecordData(earningsRecordBean: EarningsRecordBean)
        fun setNowWeekAmountData(nowWeekAmountBean: NowWeekAmountBean)
        fun setCallRecordData(callRecordBean: CallRecordBean)
        fun setGiftRecordData(giftRecordBean: GiftRecordBean)
    }

    interface Presenter : IPresenter<View> {
        fun requestEarningsRecordData(page: Page)
        fun requestNowWeekAmountData(empty: Empty)
        fun requestCallRecordData(empty: Empty)
        fun requestGiftRecordData(empty: Empty)
    }
}
