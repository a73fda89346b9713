/*
 * Declares the settlement record query. The presenter takes a Page, and the model returns an
 * Observable of BaseResponse wrapping SettlementRecord. The view receives that SettlementRecord
 * through getsettlementRecordSuccess.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.SettlementRecord
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface TackCashHistoryContract {
    interface Model : IBaseModel {
        fun getsettlementRecord(oftenWordUuid: Page): Observable<BaseResponse<SettlementRecord>>
    }

    interface View : IBaseView {
        fun getsettlementRecordSuccess(sayHelloDeleteMessageBean: SettlementRecord)
    }

    interface Presenter : IBasePresenter {
        fun getsettlementRecord(page: Page)

    }

}
