/*
 * Fetches settlement accounts by passing the caller's argument straight to
 * RetrofitManager.service.getSettlementAccountList and composing SchedulerUtil.ioToMain() onto the
 * returned Observable.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.BankCardsEntity
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import io.reactivex.Observable

class BankCardsModel : BankCardsContract.Model {
    override fun getSettlementAccountList(any: Any): Observable<BaseResponse<BankCardsEntity>> {
        return RetrofitManager.service.getSettlementAccountList(any).compose(SchedulerUtil.ioToMain())
    }

}
