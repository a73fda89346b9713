/*
 * Drives the profile screen by turning each view request into a MineModel call and routing the
 * reply back to the view. Each method shows the loading indicator, subscribes to the model, and on
 * reply either passes the result to a matching view setter when the status is "0" or reports the
 * server message and numeric status through showError. Stream errors go through ExceptionHandle
 * into showError. Callbacks touch the view only while mRootView is non-null, and each disposable
 * is handed to addSubscription from BasePresenter.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import cn.qqtheme.framework.util.LogUtils
import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.MineContract
import com.melrimex.chat.melrimex.mvp.model.MineModel
import com.melrimex.chat.melrimex.mvp.model.bean.DisturbBean
import com.melrimex.chat.melrimex.mvp.model.bean.Empty
import com.melrimex.chat.melrimex.mvp.model.bean.GetPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.GetQueryPersonInfo
import com.melrimex.chat.melrimex.mvp.model.bean.ModifyInfo
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle
import io.reactivex.functions.Consumer

/**
 * @description: 我的界面 P 层控制
 */
class MinePresenter : BasePresenter<MineContract.View>(), MineContract.Presenter {

    /**
     * Built on first use, so no model exists until a request is made; the same instance then
     * serves every request method in this presenter.
     */
    private val mineModel: MineModel by lazy { MineModel() }

    /**
     *  请求免打扰接口
     */
    override fun requestDisturb(disturbBean: DisturbBean) {

        mRootView?.showLoading()
        // Loading is shown before subscribing, and both the success and the error callbacks
        // dismiss it, so the indicator is cleared on either outcome.
        val disposable = mineModel.requestDisturb(disturbBean)
                .subscribe(Consumer { response ->
                    mRootView?.apply {
                        dismissLoading()
                        // Status "0" means success; any other status goes to showError.
                        if (response.status == "0") {
                            setDisturb(response.result)
                        } else {
                            // The status string becomes the numeric error code; for example,
                            // status "3" reaches showError as code 3 together with the server
                            // message.
                            showError(response.message, response.status.toInt())
                        }
                    }
                }, Consumer { error ->
                   mRootView?.apply {
                       dismissLoading()
                       // Kotlin evaluates arguments left to right, so errorCode is read only after
                       // handleException(error) has run for this error.
                       showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                   }
                })
        addSubscription(disposable)
    }

    /**
     * 获取用户个人信息
     */
    override fun requestUserInfoData(getPersonInfo: GetPersonInfo,type: String?) {
        checkViewAttached()
        mRootView?.showLoading()

        val disposable = mineModel.requestUserInfoData(getPersonInfo)
                .subscribe(Consumer { response ->
                    mRootView?.apply {
                        dismissLoading()
                        if (response.status == "0"){
                            setUserInfoData(response.result)
                        }else{
                            showError(response!!.message, response!!.status.toInt())
                        }
                    }
                }, Consumer { error ->
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                    }
                })

        // Type "1" fetches only the user info: its disposable is registered and the method returns
        // before the browse-me request is made. With type null or any other value, both requests
        // are sent.
        if (type == "1"){
            addSubscription(disposable)
            return
        }
        // The browse-me request runs alongside the user info request. Its callbacks never call
        // dismissLoading, so the indicator is cleared only by the user info callbacks.
        val browseMeDisposable = mineModel.requestBrowseMeList(Empty())
                .subscribe(Consumer { response ->
                    mRootView?.apply {
                            if (response.status == "0"){
                                setBrowseMeList(response.result)
                            }else{
                                showError(response!!.message, response!!.status.toInt())
                            }
                    }
                }, Consumer { error ->
                    mRootView?.apply {
                        showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                    }
                })
        // Both disposables are registered here together, after both subscriptions have been
        // created.
        if (disposable != null) {
            addSubscription(disposable)
            addSubscription(browseMeDisposable)
        }
    }

    /**
     * 修改个人信息
     */
    override fun requestModifyUserInfoData(modifyInfo: ModifyInfo) {
        checkViewAttached()
        mRootView?.showLoading()

        val disposable = mineModel.requestModifyUserInfoData(modifyInfo)
                .subscribe(Consumer { response ->
                    mRootView?.apply {
                        dismissLoading()
                        if (response.status == "0"){
                            // On success the result is only logged. setModifyUserInfoData takes no
                            // argument, so the view learns that the change succeeded but does not
                            // receive an updated record.
                            LogUtils.debug("requestModifyUserInfoData --->\n it = ${response.result} \n +++ it.message = ${response!!.message}")
                            setModifyUserInfoData()
                        }else{
                            showError(response!!.message, response!!.status.toInt())
                        }
                    }
                }, Consumer { error ->
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                    }
                })

        if (disposable != null) {
            addSubscription(disposable)
        }
    }

    /**
     * 查询pca数据
     */
    override fun requestQueryPcaData(empty: Empty) {
        checkViewAttached()
        mRootView?.showLoading()

        // The query sends an Empty body and uses the same show/dismiss and status "0" handling as
        // the other requests; the result goes to setQueryPcaData.
        val disposable = mineModel.requestQueryPcaData(empty)
                .subscribe(Consumer { response ->
                    mRootView?.apply {
                        dismissLoading()
                        if (response.status == "0"){
                            setQueryPcaData(response.result)
                        }else{
                            showError(response!!.message, response!!.status.toInt())
                        }
                    }
                }, Consumer { error ->
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                    }
                })

        if (disposable != null) {
            addSubscription(disposable)
        }
    }

    override fun getQueryVideoListo(g: GetQueryPersonInfo) {
        checkViewAttached()
        mRootView?.showLoading()
        // The video list and image list requests below share the GetQueryPersonInfo input and
        // identical status handling. They differ only in the model call and in which success
        // callback receives the result.
        val disposable = mineModel.getgetQueryVideoListo(g)
                .subscribe(Consumer { response ->
                    mRootView?.apply {
                        dismissLoading()
                        if (response.status == "0"){
                            getQueryVideoListoSuccess(response.result)
                        }else{
                            showError(response!!.message, response!!.status.toInt())
                        }
                    }
                }, Consumer { error ->
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }

    override fun getQueryImgeListo(g: GetQueryPersonInfo) {
        checkViewAttached()
        mRootView?.showLoading()
        // The image list result goes to getQueryImgeListoSuccess; a status other than "0" reports
        // the server message and code instead.
        val disposable = mineModel.getQueryImageList(g)
                .subscribe(Consumer { response ->
                    mRootView?.apply {
                        dismissLoading()
                        if (response.status == "0"){
                            getQueryImgeListoSuccess(response.result)
                        }else{
                            showError(response!!.message, response!!.status.toInt())
                        }
                    }
                }, Consumer { error ->
                    mRootView?.apply {
                        dismissLoading()
                        showError(ExceptionHandle.handleException(error), ExceptionHandle.errorCode)
                    }
                })
        addSubscription(disposable)
    }
}
