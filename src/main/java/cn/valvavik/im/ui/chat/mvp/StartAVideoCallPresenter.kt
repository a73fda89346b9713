/*
 * Connects a screen that starts a video call to its model. Each request method subscribes to an
 * Observable from the model. A response with status "0" becomes a success callback on the view.
 * Any other status, and any stream error, becomes a failure callback. The view given to the
 * constructor is kept in mView and receives every result.
 */
package cn.valvavik.im.ui.chat.mvp

import android.annotation.SuppressLint

import com.melrimex.chat.melrimex.VideoCall.bean.ZegoAnswerCallBean
import com.melrimex.chat.melrimex.base.baseMvp.BasePresenter

class StartAVideoCallPresenter(view: StartAVideoCallContract.View) :
        BasePresenter<StartAVideoCallModel, StartAVideoCallContract.View>(),
        StartAVideoCallContract.Presenter {


    /**
     * Supplies a new StartAVideoCallModel, which is the model that both request methods use.
     */
    override fun createModel(): StartAVideoCallModel {
        return StartAVideoCallModel()
    }

    private var mView = view

    @SuppressLint("CheckResult")
    override fun requsetBackGroudVideo(userName: String) {
        model!!.requsetBackGroudVideo(userName)?.subscribe({
            // A missing result or url throws here and ends in the error callback below
            if (it.status == "0" && !it.result?.url?.isNullOrEmpty()!!) {
                mView.getBackVideoSucess(it.result?.url!!)
            } else {
                // Every failure here carries an empty message, so the view cannot tell a non-zero
                // status from an empty url or a stream error.
                mView.getBackVideoFailed("")
            }
        }, {
            mView.getBackVideoFailed("")
        })
    }

    @SuppressLint("CheckResult")
    override fun getAnswerCallData(
            s: String,
            zegoAnswerCallBean: ZegoAnswerCallBean
    ) {
        // If model is null, nothing is subscribed and the view gets no callback at all.
        model?.getAnswerCallData(s, zegoAnswerCallBean)
                ?.subscribe({
                    if (it.status == "0") {
                        // The string s that the caller passed in is handed back to the view
                        // together with the result.
                        mView!!.setAnserCallResult(s, it.result)
                    } else {
                        mView!!.showFailMessge(it.message)
                    }
                }, {
                    mView!!.showFailMessge(it.message.toString())
                })
    }

}
