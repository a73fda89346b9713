/*
 * Declares the three roles for submitting an evaluation. The presenter takes an
 * EvaluatePoprequstBean, the model returns it as an Observable of BaseResponse<Any>, and the view
 * receives the untyped result.
 */
package cn.valvavik.im.ui.chat.mvp

import com.melrimex.chat.melrimex.base.baseMvp.IBaseModel
import com.melrimex.chat.melrimex.base.baseMvp.IBasePresenter
import com.melrimex.chat.melrimex.base.baseMvp.IBaseView
import com.melrimex.chat.melrimex.mvp.model.bean.EvaluatePoprequstBean
import com.melrimex.chat.melrimex.net.BaseResponse
import io.reactivex.Observable

interface EvaluatePopContract {
    interface Model: IBaseModel {
        fun submitEvaluate(string: EvaluatePoprequstBean): Observable<BaseResponse<Any>>
    }

    interface View: IBaseView {
        /**
         * Gets the response's result as Any, because the model's BaseResponse is typed with Any.
         */
        fun submitEvaluateSucess(string : Any)
    }

    interface Presenter: IBasePresenter {
        fun submitEvaluate(string: EvaluatePoprequstBean)
    }
}
