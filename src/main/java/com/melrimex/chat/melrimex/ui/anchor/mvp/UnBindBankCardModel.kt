/*
 * Sends a delete-account request for an AccountId through the shared Retrofit service and returns
 * the reply with the SchedulerUtil.ioToMain() transformer applied.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.AccountId
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class UnBindBankCardModel: UnBindBankCardContract.Model {

    /**
     * The AccountId is forwarded to the service unchanged.
     */
    override fun delAccount(bankCardAdd: AccountId): Observable<BaseResponse<FlagBean>> = RetrofitManager.service.delAccount(bankCardAdd)
            .compose(SchedulerUtil.ioToMain())

}
