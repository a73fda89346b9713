/*
 * Fetches income data from the service held by RetrofitManager, passing the request argument
 * through unchanged. It applies the SchedulerUtil.ioToMain() transformer before returning the
 * Observable.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.mvp.model.bean.MyIncome
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class MyInfoComeModel :MyInfoComeContract.Model{
    override fun getMyInCome(any: Any): Observable<BaseResponse<MyIncome>> {
        return RetrofitManager.service.getMyInCome(any).compose(SchedulerUtil.ioToMain())
    }
}
