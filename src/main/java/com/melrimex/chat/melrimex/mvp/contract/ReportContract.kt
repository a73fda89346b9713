/*
 * Declares the report MVP pair: the Presenter sends a SendInformMessage, and the View receives the
 * outcome as a FlagBean.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendInformMessage

interface ReportContract {

    interface Presenter : IPresenter<View> {

        fun requestReportData(sendInformMessage: SendInformMessage)

    }

    interface View : IBaseView {
        fun setReportData(result: FlagBean)
    }

}
