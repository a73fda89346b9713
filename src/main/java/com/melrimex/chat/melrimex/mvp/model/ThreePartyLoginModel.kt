/*
 * Sends WXCode login requests and a channel report through the shared RetrofitManager service,
 * each composed with SchedulerUtil.ioToMain(). Both login methods build the same loginByWX call,
 * so either one yields a LoginByCodeBean response.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.ChannelBean
import com.melrimex.chat.melrimex.mvp.model.bean.LoginByCodeBean
import com.melrimex.chat.melrimex.mvp.model.bean.WXCode
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class ThreePartyLoginModel {

    fun requestLoginByCode(loginByCode: WXCode): Observable<BaseResponse<LoginByCodeBean>> {
        return RetrofitManager.service.loginByWX(loginByCode)
                .compose(SchedulerUtil.ioToMain())
    }

    fun requestServer(loginByCode: WXCode): Observable<BaseResponse<LoginByCodeBean>> {
        return RetrofitManager.service.loginByWX(loginByCode)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * Either value may be null; both are wrapped into a ChannelBean as given, and the response
     * body type is left as Any.
     */
    fun sendChanneltoServe(channerlString: String?, uuid: String?): Observable<BaseResponse<Any>> {
        return RetrofitManager.service.sendChanneltoServe(ChannelBean(channerlString, uuid))
                .compose(SchedulerUtil.ioToMain())
    }
}
