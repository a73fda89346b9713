/*
 * Declares the model, view and presenter contracts for managing a user's often-word list and
 * accost type. The presenter takes each request, the model returns an Observable of BaseResponse
 * for it, and the view receives the outcome through a success callback.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.OftenWordBean
import com.melrimex.chat.melrimex.mvp.model.bean.SayHelloDeleteMessageBean
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWordBeanX
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface CommonSayHelloContract {
    interface Model : IBaseModel {
        fun setAccostType(any:SetOftenWordBeanX): Observable<BaseResponse<SetOftenWordBeanX>>
        /**
         * Takes the raw uuid string; wrapping it into a request body is left to the
         * implementation.
         */
        fun deleteMessge(oftenWordUuid: String): Observable<BaseResponse<SayHelloDeleteMessageBean>>
        fun getOftenWord(userUuid: UserUuid): Observable<BaseResponse<OftenWordBean>>
    }

    interface View : IBaseView {
        /**
         * Unlike the other two callbacks, this one receives the whole BaseResponse, so the view
         * has to read the status and message itself.
         */
        fun getOftenWordSuccess(oftenWordBean: BaseResponse<OftenWordBean>)
        fun deleteSuccess(sayHelloDeleteMessageBean: SayHelloDeleteMessageBean)
        fun setAccostTypeSuccess(any:SetOftenWordBeanX)
    }

    interface Presenter : IBasePresenter {
        fun setAccostType(any:SetOftenWordBeanX)
        fun deleteMessage(oftenWordUuid: String)
        fun getOftenWord(userUuid: UserUuid)
    }
}
