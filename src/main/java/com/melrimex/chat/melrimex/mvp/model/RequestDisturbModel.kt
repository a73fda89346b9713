/*
 * Passes a DisturbBean to the service's doNotDisturb call and returns its RespondDisturbBean
 * response after SchedulerUtil.ioToMain(). The class holds no state, so any instance behaves the
 * same.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.DisturbBean
import com.melrimex.chat.melrimex.mvp.model.bean.RespondDisturbBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class RequestDisturbModel {

    fun requestDisturb(disturbBean: DisturbBean): Observable<BaseResponse<RespondDisturbBean>> {
        return RetrofitManager.service.doNotDisturb(disturbBean)
                .compose(SchedulerUtil.ioToMain())
    }
}
