/*
 * Fetches settlement records for one Page from the shared Retrofit service and returns them as an
 * Observable with the SchedulerUtil.ioToMain() transformer already applied.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.SettlementRecord
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class TackCashHistoryModel: TackCashHistoryContract.Model {

    /**
     * The Page argument is passed to the service unchanged.
     */
    override fun getsettlementRecord(oftenWordUuid: Page): Observable<BaseResponse<SettlementRecord>> = RetrofitManager.service.settlementRecord(oftenWordUuid)
            .compose(SchedulerUtil.ioToMain())

}
