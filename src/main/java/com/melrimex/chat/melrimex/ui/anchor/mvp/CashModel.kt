/*
 * Forwards each request object unchanged to the matching method of RetrofitManager.service and
 * passes the resulting Observable through the SchedulerUtil.ioToMain() transformer. It keeps no
 * state, so the two calls can be made in any order.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.BankCardsEntity
import com.melrimex.chat.melrimex.mvp.model.bean.CashWithdrawal
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class CashModel : CashContract.Model {

    override fun submitCash(any: CashWithdrawal): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.submitCash(any).compose((SchedulerUtil.ioToMain()))
    }

    override fun getSettlementAccountList(any: Any): Observable<BaseResponse<BankCardsEntity>> {
        return RetrofitManager.service.getSettlementAccountList(any).compose((SchedulerUtil.ioToMain()))
    }

}
