/*
 * Declares the three roles for submitting a BankCardAdd: the Model returns the server call as an
 * Observable of BaseResponse<FlagBean>, the Presenter takes the bean and subscribes, and the View
 * receives the FlagBean once the call succeeds.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.BankCardAdd
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface AddAliPayCardContract {

    interface Model : IBaseModel {
        fun submitAliPayCard(bankCardAdd: BankCardAdd): Observable<BaseResponse<FlagBean>>
    }

    interface View : IBaseView {
        fun submitAliPayCardSuccess(flagBean: FlagBean)
    }

    interface Presenter : IBasePresenter {
        fun submitAliPayCard(bankCardAdd: BankCardAdd)
    }
}
