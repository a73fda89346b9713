/*
 * Forwards each video-call screen request to VideoCallModel and routes the reply back to the
 * attached view. Every public method follows one pattern: check that a view is attached, usually
 * show loading, subscribe to the model's stream, then branch on the reply's status string. A
 * status of "0" sends the reply's result to a callback specific to that method. Any other status,
 * or a stream error, ends in showError or a dedicated failure callback. Each subscription is
 * passed to addSubscription, and replies reach the view only through the nullable mRootView.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.VideoCallContract
import com.melrimex.chat.melrimex.mvp.model.DoAttention
import com.melrimex.chat.melrimex.mvp.model.VideoCallModel
import com.melrimex.chat.melrimex.mvp.model.bean.AnswerCall
import com.melrimex.chat.melrimex.mvp.model.bean.ChattextToll
import com.melrimex.chat.melrimex.mvp.model.bean.CreateStream
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.EndBilling
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.PayQueryWxQQRequstBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendGift
import com.melrimex.chat.melrimex.mvp.model.bean.ToEvaluation
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle

/**
 * Presenter bound to VideoCallContract.View. Apart from the lazily built model it keeps no state
 * of its own, so it imposes no order between its calls beyond needing an attached view.
 */
class VideoCallPresenter : BasePresenter<VideoCallContract.View>(), VideoCallContract.Presenter {
    /**
     * Built on first use, so a presenter whose methods are never called never constructs a
     * VideoCallModel; after that, the same instance serves every request.
     */
    private val mModel by lazy { VideoCallModel()  }

    /**
     * Unlike most methods here, this one shows no loading indicator yet still dismisses it on a
     * reply. Its failures go to keepOnLinefaied rather than showError.
     */
    override fun keepOnLine() {
        checkViewAttached()
        // The request body is a fresh, empty Any(), so the keep-alive carries nothing from the
        // caller.
        val disposable = mModel.keepOnLine(Any())
                .subscribe({
                    // If the view is detached before the reply arrives, mRootView is null and the
                    // whole reply is skipped, including dismissLoading.
                    mRootView?.apply {
                        dismissLoading()
                        // Success means exactly the string "0"; any other value, including a null
                        // status, takes the failure branch.
                        if ("0" == it.status) {
                            keepOnLineSucess(it.result)
                        } else {
                            keepOnLinefaied(it.message)
                        }
                    }
                }, {
                    mRootView?.apply {
                        // No dismissLoading on this path. Because message is nullable, toString()
                        // turns a missing message into the text "null".
                        keepOnLinefaied(it.message.toString())
                    }
                })
        addSubscription(disposable)
    }

    /**
     * The DoAttention argument is passed unchanged to the model as the request; a successful
     * result goes to getQueryWxOrQQSuccess.
     */
    override fun getQueryWxOrQQ(anchorUuid: DoAttention) {
        checkViewAttached()
        // Loading shown here is dismissed in both the success and the error handler, as long as
        // the view is still attached.
        mRootView?.showLoading()
        val disposable = mModel.getQueryWxOrQQ(anchorUuid)
                .subscribe({
                    mRootView?.apply {
                        dismissLoading()
                        if ("0" == it.status) {
                            getQueryWxOrQQSuccess(it.result)
                        } else {
                            // A non-zero status doubles as the error code: a reply with status
                            // "1001" and message "x" becomes showError("x", 1001). toInt() throws
                            // NumberFormatException if the status is not a decimal integer.
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, {
                    mRootView?.apply {
                        dismissLoading()
                        // Arguments evaluate left to right, so ExceptionHandle.errorCode is read
                        // only after handleException(it) has run on this throwable.
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }

    /**
     * Same flow as getQueryWxOrQQ: the purchase request is passed through unchanged and success is
     * reported through payQueryWxOrQQSuccess.
     */
    override fun payQueryWxOrQQ(payQueryWxQQRequstBean: PayQueryWxQQRequstBean) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.payQueryWxOrQQ(payQueryWxQQRequstBean)
                .subscribe({
                    mRootView?.apply {
                        dismissLoading()
                        if ("0" == it.status) {
                            payQueryWxOrQQSuccess(it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }


    /**
     * 文字聊天扣费
     */
    override fun costChatText(chattextToll: ChattextToll) {
        // No loading indicator is shown here. A non-zero status calls costChatTextFaild before
        // showError, so the view learns that the charge failed even if it ignores the error text.
        checkViewAttached()
        val disposable = mModel.chatTotext(chattextToll)
                .subscribe({
                    mRootView?.apply {
                        dismissLoading()
                        if ("0" == it.status) {
                            costChatTextSuccess(it.result)
                        } else {
                            costChatTextFaild()
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, {
                    mRootView?.apply {
                        // A stream error is handled like a rejected charge: costChatTextFaild
                        // first, then the mapped error, with no dismissLoading.
                        costChatTextFaild()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }

    /**
     * 创建流ID
     */
    override fun getCreateStreamData(createStream: CreateStream) {
        // The CreateStream request goes to the model unchanged, and on status "0" the result is
        // handed whole to setCreateStreamData.
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getCreateStreamData(createStream)
                .subscribe({
                    mRootView?.apply {
                        dismissLoading()
                        if ("0" == it.status) {
                            setCreateStreamData(it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, {
                    mRootView?.apply {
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
        // The status argument is never sent to the server. The closure keeps it and hands it back
        // with the result, so getAnswerCallData("1", req) ends in setAnswerCallData("1", result).
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getAnswerCallData(answerCall)
                .subscribe({
                    mRootView?.apply {
                        dismissLoading()
                        if ("0" == it.status) {
                            setAnswerCallData(status, it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }

    /**
     * 停止计费
     */
    override fun getEndBillingData(endbilling: EndBilling) {
        // On status "0" the billing-stop result goes to setEndBillingData; every other outcome
        // goes only through showError.
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getEndBillingData(endbilling)
                .subscribe({
                    mRootView?.apply {
                        dismissLoading()
                        if ("0" == it.status) {
                            setEndBillingData(it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }

    /**
     * 获取所有礼物列表
     */
    override fun getAllGiftList(empty: Empty) {
        // The Empty argument is forwarded as is, and the reply's result goes whole to
        // setAllGiftListData.
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getAllGiftList(empty)
                .subscribe({
                    mRootView?.apply {
                        dismissLoading()
                        if ("0" == it.status) {
                            setAllGiftListData(it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }

    /**
     * 发送礼物
     */
    override fun getSendGift(sendGift: SendGift) {
        // The SendGift request is passed through unchanged, and success reaches the view via
        // setSendGiftData.
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getSendGift(sendGift)
                .subscribe({
                    mRootView?.apply {
                        dismissLoading()
                        if ("0" == it.status) {
                            setSendGiftData(it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }

    /**
     * 提交评价
     */
    override fun getToEvaluation(toEvaluation: ToEvaluation) {
        // The ToEvaluation request is passed through unchanged, and success reaches the view via
        // setToEvaluation.
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getToEvaluation(toEvaluation)
                .subscribe({
                    mRootView?.apply {
                        dismissLoading()
                        if ("0" == it.status) {
                            setToEvaluation(it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }

    /**
     * 获取用户个人资料
     */
    fun requestUserInfoData(getPersonInfo: GetPersonInfo) {
        // This method does not override the contract, so callers must hold a VideoCallPresenter
        // rather than the contract type to reach it.
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.requestUserInfoData(getPersonInfo)
                .subscribe({
                    mRootView?.apply {
                        dismissLoading()
                        if ("0" == it.status) {
                            setUserInfoData(it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        disposable?.let { addSubscription(disposable) }
    }

    /**
     * Takes the same GetPersonInfo request type as requestUserInfoData, but uses a separate model
     * call and reports through setAchorSettings.
     */
    override fun getAchorSettingsData(getPersonInfo: GetPersonInfo) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = mModel.getAchorSettingsData(getPersonInfo)
                .subscribe({
                    mRootView?.apply {
                        dismissLoading()
                        if ("0" == it.status) {
                            setAchorSettings(it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, {
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }
}
