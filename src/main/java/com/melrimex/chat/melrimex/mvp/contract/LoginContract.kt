/*
 * Declares the code-login MVP pair, bound through IPresenter to this View. The Presenter requests
 * a mobile code, logs in with a code, and sends a channel to the server. The View has a callback
 * for each result. The channel report has two callbacks, one for success and one for failure, and
 * both take Any.
 */
package com.melrimex.chat.melrimex.mvp.contract

import android.content.Context
import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.LoginByCode
import com.melrimex.chat.melrimex.mvp.model.bean.LoginByCodeBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCode
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCodeBean

interface LoginContract {

    interface Presenter : IPresenter<View> {

        fun requestCodeData(sendMobileCode: SendMobileCode)
        fun requestLoginByCode(sendMobileCode: LoginByCode)
        /**
         * packageCode is nullable, while loginToken and context must be non-null. The same
         * signature appears in LoginPassContract and ThreePartyLoginContract.
         */
        fun sendChanneltoServe(context: Context, packageCode: String?, loginToken: String)
    }

    interface View : IBaseView {
        fun setSendMobileCodeSuccessData(result: SendMobileCodeBean)
        fun setLoginSuccessData(result: LoginByCodeBean)
        fun setChanneltoServeSuccess(packageCode: Any)
        fun setChanneltoServeFailed(packageCode: Any)

    }

}
