/*
 * Defines the system notification flow. The presenter's getNoti passes its argument to the model,
 * whose Observable yields a BaseResponse wrapping SystemMessages. The view then receives the
 * unwrapped SystemMessages through getNotiSuccess.
 */
package com.melrimex.chat.melrimex.ui.anchor.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.SystemMessages
import com.melrimex.chat.melrimex.net.BaseResponse

import io.reactivex.Observable

interface SystemNotiContract {
    interface Model : IBaseModel {
        fun getNoti(any: Any): Observable<BaseResponse<SystemMessages>>
    }

    interface View : IBaseView {
        fun getNotiSuccess(systemMessages: SystemMessages)
    }

    interface Presenter : IBasePresenter {
        fun getNoti(any: Any)
    }
}
