/*
 * Fetches system notifications from RetrofitManager.service, passing the argument through
 * untouched and applying SchedulerUtil.ioToMain() to the returned Observable, so presenters
 * subscribe without setting schedulers themselves.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.SystemMessages
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class SystemNotiModel : SystemNotiContract.Model {
    override fun getNoti(any: Any): Observable<BaseResponse<SystemMessages>> {
        return RetrofitManager.service.getNoti(any)
            .compose(SchedulerUtil.ioToMain())
    }
}
