/*
 * Wraps the two phone calls, getMobileCodeData and bindPhone on RetrofitManager.service. It
 * applies SchedulerUtil.ioToMain to each and returns the Observable to the caller without
 * subscribing.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.BindMobileBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCode
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCodeBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class AddPhoneModel : AddPhoneContract.Model {
    override fun requestCodeData(sendMobileCode: SendMobileCode): Observable<BaseResponse<SendMobileCodeBean>> {
        return RetrofitManager.service.getMobileCodeData(sendMobileCode).compose(SchedulerUtil.ioToMain())
    }

    /**
     * The result type stays Any, so callers receive whatever the server returns without a typed
     * bean.
     */
    override fun bindPhone(sendMobileCode: BindMobileBean): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.bindPhone(sendMobileCode).compose(SchedulerUtil.ioToMain())
    }

}
