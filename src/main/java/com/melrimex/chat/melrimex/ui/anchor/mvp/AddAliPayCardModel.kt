/*
 * Builds the submit request for a BankCardAdd through RetrofitManager.service and returns it to
 * the caller, which does the subscribing.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.BankCardAdd
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class AddAliPayCardModel : AddAliPayCardContract.Model {
    override fun submitAliPayCard(bankCardAdd: BankCardAdd): Observable<BaseResponse<FlagBean>> {
        // The SchedulerUtil transformer is applied here, so every caller gets the same threading
        // without composing it again.
        return RetrofitManager.service.submitAliPayCard(bankCardAdd).compose(SchedulerUtil.ioToMain())
    }

}
