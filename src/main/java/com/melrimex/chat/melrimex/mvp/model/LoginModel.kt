/*
 * Handles login through RetrofitManager.service: requesting a verification code, logging in with
 * it and reporting channel data. Each method composes SchedulerUtil.ioToMain(). The class keeps no
 * state, so any order, such as code before login, is up to the caller.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.ChannelBean
import com.melrimex.chat.melrimex.mvp.model.bean.LoginByCode
import com.melrimex.chat.melrimex.mvp.model.bean.LoginByCodeBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCode
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCodeBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

/**
 * 登录的Model
 */
class LoginModel {
    /**
     * 获取验证码
     */
    fun requestCodeData(sendMobileCode: SendMobileCode): Observable<BaseResponse<SendMobileCodeBean>> {
        // SendMobileCode is forwarded unchanged, and the reply is SendMobileCodeBean.
        return RetrofitManager.service
                .getMobileCodeData(sendMobileCode)
                .compose(SchedulerUtil.ioToMain())
    }

    /**
     * 验证码登录接口
     */
    fun requestLoginByCode(loginByCode: LoginByCode): Observable<BaseResponse<LoginByCodeBean>> {
        // Same chain as the other methods, only split over more lines.
        return RetrofitManager
                .service
                .getLoginByCodeData(loginByCode)
                .compose(SchedulerUtil.ioToMain())

    }

    /**
     * 上报渠道信息
     */
    fun sendChanneltoServe(channerlString: String?,uuid: String?): Observable<BaseResponse<Any>> {
        // Both strings may be null and are wrapped as given into a ChannelBean, and the reply is
        // typed Any.
        return RetrofitManager.service
                .sendChanneltoServe(ChannelBean(channerlString,uuid))
                .compose(SchedulerUtil.ioToMain())
    }


}
