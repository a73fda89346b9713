/*
 * Defines the model, presenter and view roles for income data. The model returns an Observable of
 * a BaseResponse wrapping MyIncome, the presenter triggers that request, and the view receives the
 * unwrapped MyIncome on success.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.MyIncome
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface MyInfoComeContract {
    interface Model : IBaseModel {
        fun getMyInCome(any: Any): Observable<BaseResponse<MyIncome>>
    }

    interface Presenter : IBasePresenter {
        fun getMyInCome(any: Any)
    }

    interface View : IBaseView {
        fun getMyInComeSuccess(myIncome: MyIncome)
    }
}
