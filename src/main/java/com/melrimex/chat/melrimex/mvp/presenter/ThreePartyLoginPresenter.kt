/*
 * Sends a channel value and a login code to the server through ThreePartyLoginModel and reports
 * each outcome to the attached view. Each request subscribes to the model's stream. Its success
 * callback checks the response status and calls either a success or a failure method on mRootView,
 * and its error callback handles failed streams. Only the login subscription is registered with
 * addSubscription, and a view is checked as attached before login starts. A helper reads a string
 * from the app's manifest meta-data.
 */
package com.melrimex.chat.melrimex.mvp.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils

import com.melrimex.chat.melrimex.base.BasePresenter
import com.melrimex.chat.melrimex.mvp.contract.ThreePartyLoginContract
import com.melrimex.chat.melrimex.mvp.model.ThreePartyLoginModel
import com.melrimex.chat.melrimex.mvp.model.bean.WXCode

class ThreePartyLoginPresenter : BasePresenter<ThreePartyLoginContract.View>(), ThreePartyLoginContract.Presenter {

    /**
     * Created lazily on first use, then shared by both requests.
     */
    private val loginModel: ThreePartyLoginModel by lazy {
        ThreePartyLoginModel()
    }

    @SuppressLint("CheckResult")
    override fun sendChanneltoServe(context: Context, uuid: String?, toString: String) {
        getAppMetaData(context, "com.openinstall.APP_KEY")
        loginModel.sendChanneltoServe(toString, uuid).subscribe({
            // Either check passes alone, so a response with status "1" but message "success" still
            // takes the success path.
            if (it.status == "0" || it.message == "success") {
                mRootView?.setChanneltoServeSuccess(it.message)
            } else {
                mRootView?.setChanneltoServeFailed(it.message.toString())
            }
        }, {
            mRootView?.setChanneltoServeFailed(it.message.toString())
        })
    }


    /**
     * 使用code进行登录
     */
    override fun requestLoginByCode(wxCode: WXCode) {
        checkViewAttached()
        //显示加载框
        mRootView?.showLoading()

        val disposable = loginModel.requestLoginByCode(wxCode).subscribe({
            mRootView?.apply {
                dismissLoading()

                // Only status exactly "0" succeeds; any other status string is parsed to Int for
                // showError, so "401" becomes 401.
                if (TextUtils.equals(it.status, "0")) {
                    setLoginSuccessData(it.result)
                } else {
                    showError(it.message, it.status.toInt())
                }
            }
        }, {
            // A failed stream only hides the loading indicator and shows no error.
            mRootView?.apply {
                dismissLoading()
            }
        })

        // The subscription is handed to the base presenter's collection.
        disposable?.let {
            addSubscription(disposable)
        }
    }

    /**
     * Returns null when ctx is null, key is empty, the manifest has no meta-data, or the package
     * lookup throws; otherwise returns the string stored under key.
     */
    fun getAppMetaData(ctx: Context?, key: String): String? {
        if (ctx == null || TextUtils.isEmpty(key)) {
            return null
        }
        var resultData: String? = null
        try {
            val packageManager = ctx.packageManager
            if (packageManager != null) {
                val applicationInfo = packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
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
