/*
 * Runs the requests for common phrases and for answering calls through GlobalModel, one
 * subscription per call. Each method calls checkViewAttached, shows loading, subscribes to the
 * model's stream and passes the returned disposable to addSubscription. On a response, loading is
 * dismissed first. A status of "0" then sends result to the matching view setter, and any other
 * status goes to showError with the message and the status as an integer. A thrown error is turned
 * into a message and code by ExceptionHandle. If mRootView is null when a callback runs, no view
 * method is called.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.GlobalContract
import com.melrimex.chat.melrimex.mvp.model.GlobalModel
import com.melrimex.chat.melrimex.mvp.model.bean.AnswerCall
import com.melrimex.chat.melrimex.mvp.model.bean.AnswerCallBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.OftenWordBean
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWord
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWordBean
import com.melrimex.chat.melrimex.mvp.model.bean.SetOftenWordBeanX
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle
import io.reactivex.functions.Consumer

class GlobalPresenter : BasePresenter<GlobalContract.View>(), GlobalContract.Presenter {

    /**
     * Created on the first request and then reused by all four methods of this presenter.
     */
    private val globalModel: GlobalModel by lazy {
        GlobalModel()
    }

    /**
     * 获取常用语
     */
    override fun sgetOftenWord(setOftenWordBean: SetOftenWordBeanX) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = globalModel.sgetOftenWordData(setOftenWordBean)
                .subscribe(Consumer<BaseResponse<SetOftenWordBeanX>> {
                    mRootView?.run {
                        dismissLoading()
                        // Status is compared as a string, so only the exact text "0" counts as
                        // success; for example status "2" with message "x" ends in showError("x",
                        // 2).
                        if (it.status == "0") {
                            sgetOftenWordSuccess(it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, Consumer {
                    mRootView?.run {
                        dismissLoading()
                        // Kotlin evaluates arguments left to right, so errorCode is read only
                        // after handleException has run on this throwable.
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        // Each call adds its own disposable; earlier ones from the same method are not cancelled
        // here.
        addSubscription(disposable)
    }

    /**
     * 获取常用语
     */
    override fun requestGetOftenWordData(empty: Empty) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = globalModel.requestGetOftenWordData(empty)
                .subscribe(Consumer<BaseResponse<OftenWordBean>> {
                    mRootView?.run {
                        // Loading is dismissed before the status check, so it closes on both the
                        // success and the error branch.
                        dismissLoading()
                        if (it.status == "0") {
                            setGetOftenWordData(it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, Consumer {
                    mRootView?.run {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }

    /**
     * 设置编辑常用语
     */
    override fun requestSetOftenWordData(setOftenWord: SetOftenWord) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = globalModel.requestSetOftenWordData(setOftenWord)
                .subscribe(Consumer<BaseResponse<SetOftenWordBean>> {
                    mRootView?.run {
                        dismissLoading()
                        if (it.status == "0") {
                            setOftenWordData(it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, Consumer {
                    mRootView?.run {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }

    /**
     * 接听通话
     */
    override fun getAnswerCallData(status: String, answerCall: AnswerCall) {
        // The status argument is never sent to the model; it is passed back unchanged to
        // setAnswerCallData together with the server result.
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = globalModel.getAnswerCallData(answerCall)
                .subscribe(Consumer<BaseResponse<AnswerCallBean>> {
                    mRootView?.run {
                        dismissLoading()
                        if (it.status == "0") {
                            setAnswerCallData(status,it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, Consumer {
                    mRootView?.run {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }
}
