/*
 * Sends a SendInformMessage report through the shared RetrofitManager service and returns the
 * FlagBean response composed with SchedulerUtil.ioToMain(). The caller must subscribe, since
 * nothing here does.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendInformMessage
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class ReportModel {

    fun requestReportData(sendInformMessage: SendInformMessage): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.getSendInformMessage(sendInformMessage)
                .compose(SchedulerUtil.ioToMain())
    }

}
