/*
 * Requests SMS codes, logs in by code and reports the channel identifier, mapping LoginModel
 * responses onto view callbacks. The two request methods check that a view is attached and show
 * loading. They dismiss it inside both the success and error handlers before reporting, and pass
 * the Disposable to addSubscription. Status "0" delivers the result. Other statuses go to
 * showError with the message and the status as an integer. Stream errors are turned by
 * ExceptionHandle into a message and errorCode.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.text.TextUtils

import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.LoginContract
import com.melrimex.chat.melrimex.mvp.model.LoginModel
import com.melrimex.chat.melrimex.mvp.model.bean.LoginByCode
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCode
import com.melrimex.chat.melrimex.net.exception.ExceptionHandle

class LoginPresenter : BasePresenter<LoginContract.View>(), LoginContract.Presenter {
    /**
     * Lazy, so the model is built only when the first request runs.
     */
    private val loginModel: LoginModel by lazy {
        LoginModel()
    }

    override fun requestCodeData(sendMobileCode: SendMobileCode) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = loginModel.requestCodeData(sendMobileCode).subscribe({
            mRootView?.dismissLoading()
            if (it.status == "0") {
                mRootView?.setSendMobileCodeSuccessData(it.result)
            } else {
                // The status string is converted with toInt, so a non-"0" status must be numeric
                // for this branch to report it.
                mRootView?.showError(it.message, it.status.toInt())
            }
        }, {
            mRootView?.dismissLoading()
            // Arguments evaluate left to right, so handleException runs before errorCode is read.
            mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
        })
        disposable?.let { addSubscription(it) }
    }

    override fun requestLoginByCode(loginByCode: LoginByCode) {
        checkViewAttached()
        mRootView?.showLoading()
        val disposable = loginModel.requestLoginByCode(loginByCode).subscribe({
            mRootView?.dismissLoading()
            if (it.status == "0") {
                mRootView?.setLoginSuccessData(it.result)
            } else {
                mRootView?.showError(it.message, it.status.toInt())
            }
        }, {
            mRootView?.dismissLoading()
            mRootView?.showError(ExceptionHandle.handleException(it), ExceptionHandle.errorCode)
        })
        disposable?.let { addSubscription(it) }
    }

    /**
     * 上传渠道号
     */
    @SuppressLint("CheckResult")
    override fun sendChanneltoServe(context: Context,
        uuid: String?,
        toString: String) {
        getAppMetaData(context, "com.openinstall.APP_KEY")
        // Unlike the login requests, this shows no loading indicator and keeps no Disposable. It
        // logs each response message at debug level. It treats the response as a failure only when
        // status is not "0" and the message is not "success".
        loginModel.sendChanneltoServe(toString, uuid)
            .subscribe({
                LogUtils.debug("sendChanneltoServe it.message = ${it.message}")
                if (it.status != "0" && it.message != "success") {
                    mRootView?.setChanneltoServeFailed(it.message)
                } else {
                    mRootView?.setChanneltoServeSuccess(it.message)
                }
            }, {
                mRootView?.setChanneltoServeFailed(it.message.toString())
            })
    }

    /**
     * Reads a string from this app's manifest meta-data under key. It returns null if the context
     * is null or the key empty. It also returns null if the package manager or meta-data bundle is
     * absent, or if no string is stored under key. A NameNotFoundException from the lookup is
     * printed and also yields null rather than being rethrown.
     */
    fun getAppMetaData(ctx: Context?, key: String): String? {
        if (ctx == null || TextUtils.isEmpty(key)) {
            return null
        }
        var resultData: String? = null
        try {
            val packageManager = ctx.packageManager
            if (packageManager != null) {
                val applicationInfo: ApplicationInfo?
                applicationInfo = packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        resultData = applicationInfo.metaData.getString(key)
                    }
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return resultData
    }

}
