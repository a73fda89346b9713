/*
 * Declares the MVP roles for deleting a bank account entry. The presenter takes an AccountId, the
 * model turns it into an Observable of a FlagBean response, and the view receives that FlagBean
 * once the delete succeeds.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.AccountId
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface UnBindBankCardContract {

    interface Model: IBaseModel{
        fun delAccount(bankCardAdd: AccountId):Observable<BaseResponse<FlagBean>>
    }

    interface View: IBaseView{
        fun delAccountSuccess(flagBean: FlagBean)
    }

    interface Presenter: IBasePresenter{
        fun delAccount(bankCardAdd: AccountId)
    }

}
