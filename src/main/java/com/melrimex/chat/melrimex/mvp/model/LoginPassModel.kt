/*
 * Sends login and registration requests with the same LoginPass body, and reports a channel string
 * and uuid, each returned as an Observable of BaseResponse composed with SchedulerUtil.ioToMain();
 * nothing here subscribes, so the caller must.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.ChannelBean
import com.melrimex.chat.melrimex.mvp.model.bean.LoginPass
import com.melrimex.chat.melrimex.mvp.model.bean.LoginPassBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

/**
 * @描述 登录model层
 */
class LoginPassModel {
    //密码登录或注册
    fun requestLoiginPass(
        loginpass: LoginPass,
        type: String
    ): Observable<BaseResponse<LoginPassBean>> =
        //如果是登录
        if (type == "Login")
            /**
             * Only the exact, case-sensitive string "Login" picks this endpoint; any other value,
             * such as "login", sends a registration request instead.
             */
            RetrofitManager.service.getLoginPassData(loginpass).compose(SchedulerUtil.ioToMain())
        else
            RetrofitManager.service.requestLoginPassRegister(loginpass).compose(SchedulerUtil.ioToMain())

    /**
     * Both arguments may be null and go into ChannelBean as given; the response body is typed Any.
     */
    fun sendChanneltoServe(channerlString:String?,uuid:String?) :Observable<BaseResponse<Any>>
    =RetrofitManager.service.sendChanneltoServe(ChannelBean(channerlString,uuid)).compose(SchedulerUtil.ioToMain())

}
