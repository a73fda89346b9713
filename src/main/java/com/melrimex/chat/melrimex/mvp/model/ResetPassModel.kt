/*
 * Groups three password-related requests on the shared RetrofitManager service: submitting a
 * ResetPass, requesting a mobile code, and a LoginPass register call. All three compose
 * SchedulerUtil.ioToMain() and leave subscribing to the caller. The class keeps no state, so the
 * caller sets the order of these steps.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.LoginPass
import com.melrimex.chat.melrimex.mvp.model.bean.LoginPassBean
import com.melrimex.chat.melrimex.mvp.model.bean.ResetPass
import com.melrimex.chat.melrimex.mvp.model.bean.ResetPassFlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCode
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCodeBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class ResetPassModel {

    /**
     * Sends the ResetPass through the service's requestLoginPass endpoint, yielding a
     * ResetPassFlagBean.
     */
    fun requestReportData(resetPass: ResetPass): Observable<BaseResponse<ResetPassFlagBean>> {
        return RetrofitManager.service.requestLoginPass(resetPass)
                .compose(SchedulerUtil.ioToMain())
    }
    fun requestReportDatafromCode(sendMobileCode: SendMobileCode): Observable<BaseResponse<SendMobileCodeBean>>{
            return RetrofitManager.service.getMobileCodeData(sendMobileCode).compose(SchedulerUtil.ioToMain())
    }
    fun requestLoiginPass(loginPass: LoginPass, s: String): Observable<BaseResponse<LoginPassBean>>  {
        return RetrofitManager.service.requestLoginPassRegister(loginPass).compose(SchedulerUtil.ioToMain())
    }
}
