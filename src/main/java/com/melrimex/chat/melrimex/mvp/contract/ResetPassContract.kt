/*
 * Declares an MVP pair for registration, password reset and verification-code requests.
 * Registration takes a LoginPass and reports a LoginPassBean on success or a String on failure.
 * resetPass answers with Any, and requestCode answers with a SendMobileCodeBean through
 * setResetPassSeccessDataByCode.
 */
package com.melrimex.chat.melrimex.mvp.contract

import com.melrimex.chat.melrimex.base.IBaseView
import com.melrimex.chat.melrimex.base.IPresenter
import com.melrimex.chat.melrimex.mvp.model.bean.LoginPass
import com.melrimex.chat.melrimex.mvp.model.bean.LoginPassBean
import com.melrimex.chat.melrimex.mvp.model.bean.ResetPass
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCode
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCodeBean

interface ResetPassContract {

    interface Presenter : IPresenter<View> {
        /**
         * Takes the same LoginPass type that LoginPassContract uses for password login.
         */
        fun register(map: LoginPass)
        fun resetPass(map: ResetPass)
        fun requestCode(sendMobileCode: SendMobileCode)

    }

    interface View : IBaseView {
        fun setRegisterSeccessData(result: LoginPassBean)
        fun setRegisterFailData(result: String)
        fun setResetPassSeccessData(result: Any)
        fun setResetPassSeccessDataByCode(result: SendMobileCodeBean)

    }

}
