/*
 * Declares the password-login MVP pair. The Presenter logs in from a LoginPass plus a Context and
 * reports a channel to the server. The View gets a LoginPassBean on success or a String on
 * failure, and has separate success and failure callbacks for the channel report.
 */
package com.melrimex.chat.melrimex.mvp.contract

import android.content.Context
import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.LoginPass
import com.melrimex.chat.melrimex.mvp.model.bean.LoginPassBean

interface LoginPassContract {

    interface Presenter : IPresenter<View> {
        fun requestPassLogin(sendMobileCode: LoginPass, context: Context)
        fun sendChanneltoServe(context: Context, packageCode: String?, loginToken: String)

    }

    interface View : IBaseView {
        fun setPassLoginSeccessData(result: LoginPassBean)
        fun setPassLoginFailData(result: String)
        fun setChanneltoServeSuccess(packageCode: Any)
        fun setChanneltoServeFailed(packageCode: Any)

    }

}
