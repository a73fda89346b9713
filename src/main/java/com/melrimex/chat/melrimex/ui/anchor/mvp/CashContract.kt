/*
 * Declares the withdrawal screen's contract. The model returns network Observables wrapping
 * BaseResponse. The presenter takes the same request objects and returns nothing. The view gets
 * only the unwrapped result on success.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.BankCardsEntity
import com.melrimex.chat.melrimex.mvp.model.bean.CashWithdrawal
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface CashContract {
    interface Model : IBaseModel {
        fun submitCash(
                any: CashWithdrawal
        ): Observable<BaseResponse<FlagBean>>

        /**
         * The request is typed as Any, so any object is accepted at compile time and passed
         * through unchecked.
         */
        fun getSettlementAccountList(
                any: Any
        ): Observable<BaseResponse<BankCardsEntity>>

    }

    interface View : IBaseView {
        fun submitCashSuccess(any: FlagBean)
        fun getSettlementAccountListSuccess(bankCardsEntity: BankCardsEntity)
    }

    interface Presenter : IBasePresenter {
        fun submitCash(
                any: CashWithdrawal
        )

        fun getSettlementAccountList(
                any: Any
        )
    }
}
