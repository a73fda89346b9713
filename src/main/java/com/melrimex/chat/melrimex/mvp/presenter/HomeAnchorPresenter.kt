/*
 * Fetches paged user lists and a user's message status through HomeAnchorModel, one subscription
 * per call. Every method keeps the same order: checkViewAttached, showLoading, subscribe, then
 * addSubscription with the returned disposable. On a response, loading is dismissed, and status
 * "0" selects the view setter for that request. Any other status is shown as an error, with the
 * status parsed to an integer as the code. Stream failures are converted into a message and code
 * by ExceptionHandle. Four methods take a Page and differ only in the model call, the result type
 * and the setter they feed.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import android.util.Log
import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.HomeAnchorContract
import com.melrimex.chat.melrimex.mvp.model.HomeAnchorModel
import com.melrimex.chat.melrimex.mvp.model.bean.GetLatestUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.GetLatestUserBean2
import com.melrimex.chat.melrimex.mvp.model.bean.GetRichManBean
import com.melrimex.chat.melrimex.mvp.model.bean.Page
import com.melrimex.chat.melrimex.mvp.model.bean.UserMessageStatus
import com.melrimex.chat.melrimex.mvp.model.bean.UserMessageStatusBean
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle
import io.reactivex.functions.Consumer

class HomeAnchorPresenter : BasePresenter<HomeAnchorContract.View>(), HomeAnchorContract.Presenter {

    /**
     * Created lazily on the first request and reused by every method here.
     */
    private val homeAnchorModel: HomeAnchorModel by lazy {
        HomeAnchorModel()
    }

    /**
     * 谁看过我
     */
    override fun requestWhoShowMe(page: Page) {
        checkViewAttached()
        mRootView?.showLoading()
        // Results are GetLatestUserBean2, unlike requestLatestUserData and requestNewUserData,
        // which share GetLatestUserBean.
        val disposable = homeAnchorModel.requestWhoShowMeData(page)
                .subscribe(Consumer<BaseResponse<GetLatestUserBean2>> {
                    mRootView?.run {
                        dismissLoading()
                        // Only the exact string "0" is success; a status "3" with message "m"
                        // becomes showError("m", 3) after loading is dismissed.
                        if (it.status == "0") {
                            setWhoShowMe(it.result)
                        } else {
                            showError(it.message, it.status.toInt())
                        }
                    }
                }, Consumer {
                    // If the view has detached before the error arrives, mRootView is null and
                    // neither dismissLoading nor showError runs.
                    mRootView?.run {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }

    /**
     * 最近上线
     */
    override fun requestLatestUserData(page: Page) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = homeAnchorModel.requestLatestUserData(page)
                .subscribe(Consumer<BaseResponse<GetLatestUserBean>> {
                    mRootView?.run {
                        dismissLoading()
                        if (it.status == "0") {
                            setLatestUserData(it.result)
                            // Logged after the view has received the result, and only on the
                            // success branch.
                            Log.d("999999"," it.result = ${it.result}")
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
     * 新人
     */
    override fun requestNewUserData(page: Page) {
        checkViewAttached()
        mRootView?.showLoading()
        // Same result type and flow as the latest-user request, but the response goes to
        // setNewUserData instead.
        val disposable = homeAnchorModel.requestNewUserData(page)
                .subscribe(Consumer<BaseResponse<GetLatestUserBean>> {
                    mRootView?.run {
                        dismissLoading()
                        if (it.status == "0") {
                            setNewUserData(it.result)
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
     * 富豪
     */
    override fun requestRichManData(page: Page) {
        checkViewAttached()
        mRootView?.showLoading()
        // The consumer's type argument has to match what requestRichManData emits, here
        // BaseResponse of GetRichManBean.
        val disposable = homeAnchorModel.requestRichManData(page)
                .subscribe(Consumer<BaseResponse<GetRichManBean>> {
                    mRootView?.run {
                        dismissLoading()
                        if (it.status == "0") {
                            setRichManData(it.result)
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
     * 用户消息状态
     */
    override fun requestUserMessageStatusData(userMessageStatus: UserMessageStatus) {
        checkViewAttached()
        mRootView?.showLoading()
        // Takes a UserMessageStatus body rather than a Page, but its response goes through the
        // same status "0" check as the list requests.
        val disposable = homeAnchorModel.requestUserMessageStatus(userMessageStatus)
                .subscribe(Consumer<BaseResponse<UserMessageStatusBean>> {
                    mRootView?.run {
                        dismissLoading()
                        if (it.status == "0") {
                            setUserMessageStatusData(it.result)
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
        // As in the other methods, repeated calls each register a new disposable without
        // cancelling the previous one.
        addSubscription(disposable)
    }
}
