/*
 * Declares the roles for loading settlement accounts. The request argument is typed Any and passes
 * from Presenter to Model untouched. The Model returns an Observable of
 * BaseResponse<BankCardsEntity>, and the View receives the unwrapped BankCardsEntity.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.BankCardsEntity
import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.Observable

interface BankCardsContract {
    interface Model : IBaseModel {
        fun getSettlementAccountList(any: Any): Observable<BaseResponse<BankCardsEntity>>
    }
    interface View : IBaseView {
        fun getSettlementAccountListSuccess(bankCardsEntity: BankCardsEntity)
    }
    interface Presenter : IBasePresenter {
        fun getSettlementAccountList(any: Any)
    }
}
