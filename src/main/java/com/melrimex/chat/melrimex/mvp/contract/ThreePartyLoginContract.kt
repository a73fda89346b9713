/*
 * Declares the third-party login MVP pair. The Presenter logs in from a WXCode and reports a
 * channel to the server. The View receives a LoginByCodeBean, the same type the code login uses,
 * plus success and failure callbacks for the channel report.
 */
package com.melrimex.chat.melrimex.mvp.contract

import android.content.Context
import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.LoginByCodeBean
import com.melrimex.chat.melrimex.mvp.model.bean.WXCode

interface ThreePartyLoginContract {

    interface Presenter : IPresenter<View> {

        fun requestLoginByCode(sendMobileCode: WXCode)
        fun sendChanneltoServe(context: Context, packageCode: String?, loginToken: String)
    }

    interface View : IBaseView {
        fun setLoginSuccessData(result: LoginByCodeBean)
        fun setChanneltoServeSuccess(packageCode: Any)
        fun setChanneltoServeFailed(packageCode: Any)

    }

}
