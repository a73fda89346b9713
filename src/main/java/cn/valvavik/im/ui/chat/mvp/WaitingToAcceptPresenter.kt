/*
 * Presenter for the waiting-to-accept call screen: each method fetches data from
 * WaitingToAcceptModel, subscribes to the result and passes it to the view it was built with. A
 * status of "0" counts as success. Other statuses are mostly ignored, except in getAnswerCallData.
 * Stream errors go to showFailMessge, except in getQuerPersonInfo.
 */
package cn.valvavik.im.ui.chat.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo

class WaitingToAcceptPresenter(view:WaitingToAcceptContract.View):BasePresenter<WaitingToAcceptModel,WaitingToAcceptContract.View>() ,WaitingToAcceptContract.Presenter{
    private var mView = view
    override fun createModel(): WaitingToAcceptModel {
        return WaitingToAcceptModel()
    }

    @SuppressLint("CheckResult")
    override fun requsetBackGroudVideo(userName :String){
        // The model!! assertion throws if createModel has not supplied a model yet. The Disposable
        // from subscribe is dropped, which is why CheckResult is suppressed.
        model!!.requsetBackGroudVideo(userName)?.subscribe({
            if (it.status =="0"){
                // A successful reply with a null or empty url does nothing, so the view gets no
                // callback at all.
                if (!it.result?.url.isNullOrEmpty()){
                    mView.getBackVideoSucess(it.result?.url?:"")
                }

            }
        },{
            mView.showFailMessge( it.message.toString())
        })
    }

    @SuppressLint("CheckResult")
    override fun getAchorSettingsData(getPersonInfo:GetPersonInfo){
        model!!.getAchorSettingsData(getPersonInfo)?.subscribe({
            if (it.status == "0"){
                mView.getAchorSettingsDataSuccess(it.result)
            }
        },{
            mView.showFailMessge( it.message.toString())
        })
    }


    @SuppressLint("CheckResult")
    override fun getAnswerCallData(targetUUid:String,answerCall: ZegoAnswerCallBean) {
        // Unlike the methods above, this one uses model?., so a missing model silently skips the
        // request.
        model?.getAnswerCallData(targetUUid,answerCall)?.subscribe(
            {
                if (it.status == "0") {
                    mView.setAnserCallResult(targetUUid,it.result)
                } else {
                    mView.showFailMessge(it.message)
                }
            }, {
                mView.showFailMessge( it.message.toString())
            }
        )
    }

    override fun getQuerPersonInfo(g: GetQueryPersonInfo) {
        // Errors from this request are swallowed by the empty error handler, and non-"0" statuses
        // do nothing.
        model?.getQuerPersonInfo(g)?.subscribe(
            {
                if (mView!=null){
                    if (it.status == "0") {
                        mView.getQuerPersonInfoSuccess(it.result)
                    }
                }

            }, {

            }
        )
    }
}
