/*
 * Declares the MVP roles for loading a user's bills page by page. The presenter takes a Page, the
 * model returns an Observable of a BillResopnseBean response, and the view receives the bean when
 * the request succeeds.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.BillResopnseBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface UserBillContract{

    interface Model: IBaseModel{
        fun getMyBills(oftenWordUuid: Page):Observable<BaseResponse<BillResopnseBean>>
    }

    interface View: IBaseView{
        fun getMyBillsSuccess(sayHelloDeleteMessageBean: BillResopnseBean)
    }

    interface Presenter: IBasePresenter{
        fun getMyBills(page: Page)
    }

}
