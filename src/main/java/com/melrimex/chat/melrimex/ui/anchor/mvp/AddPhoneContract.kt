/*
 * Declares the phone-binding flow: requestCodeData sends a SendMobileCode and returns a
 * SendMobileCodeBean, and bindPhone sends a BindMobileBean whose response result is typed as Any.
 * The Model returns Observables of BaseResponse, the Presenter triggers both calls, and the View
 * gets one success callback for each.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.BindMobileBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCode
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCodeBean
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface AddPhoneContract {

    interface Model : IBaseModel {
        fun bindPhone(sendMobileCode: BindMobileBean): Observable<BaseResponse<Any>>
        fun requestCodeData(sendMobileCode: SendMobileCode): Observable<BaseResponse<SendMobileCodeBean>>
    }

    interface View : IBaseView {
        fun bindPhoneSuccess(sendMobileCode: Any)
        fun requestCodeDataSuccess(sendMobileCode: SendMobileCodeBean)
    }

    interface Presenter : IBasePresenter {
        fun bindPhone(sendMobileCode: BindMobileBean)
        fun requestCodeData(sendMobileCode: SendMobileCode)
    }
}
