/*
 * Forwards a SendFeedBack to the shared RetrofitManager service and returns the FlagBean response
 * composed with SchedulerUtil.ioToMain(). The caller subscribes and disposes.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendFeedBack
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil

import io.reactivex.Observable

class SendFeedBackModel {

    fun requestSendFeedBackData(sendFeedBack: SendFeedBack): Observable<BaseResponse<FlagBean>> {
        return RetrofitManager.service.getSendFeedBackData(sendFeedBack)
                .compose(SchedulerUtil.ioToMain())
    }
}
