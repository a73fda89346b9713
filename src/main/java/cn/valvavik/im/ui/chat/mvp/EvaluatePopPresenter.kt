/*
 * Runs an evaluation submission for the view given in the constructor. It gets the request
 * Observable from the model built by createModel(), shows loading on subscribe and hides it when
 * the stream ends. A status of "0" goes to submitEvaluateSucess, and any other status or stream
 * error goes to showFailMessge.
 */
package cn.valvavik.im.ui.chat.mvp

import android.annotation.SuppressLint
import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.EvaluatePoprequstBean

class EvaluatePopPresenter(view: EvaluatePopContract.View) : BasePresenter<EvaluatePopModel, EvaluatePopContract.View>(),  EvaluatePopContract.Presenter {

    private var mView = view

    override fun createModel(): EvaluatePopModel {
        return  EvaluatePopModel()
    }

    @SuppressLint("CheckResult")
    override fun submitEvaluate(string: EvaluatePoprequstBean) {
         // The !! throws if model returns null, so this must not run before the model exists.
         var observable = model!!.submitEvaluate(string)
        // doFinally runs after both success and error, so the loading indicator is hidden on
        // either path.
        observable?.doOnSubscribe { mView.showLoading() }?.doFinally { mView.hideLoading() }?.subscribe(
            {
                t->
                if (t.status == "0") {
                    mView.submitEvaluateSucess(t.result)
                } else {
                    mView.showFailMessge(t.message)
                }
            },
            { e ->
                mView.showFailMessge(e.message.toString())
            })
    }
}
