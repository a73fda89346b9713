/*
 * Splash screen that fades in its content, then decides where the app goes next. When the fade
 * ends, initView's listener calls setServer, unless Constants.IS_DEBUG is already true, in which
 * case it calls doUpdata directly. setServer may ask the server whether this channel and version
 * are under check, sets Constants.IS_DEBUG from the answer and rebuilds the service through
 * RetrofitManager.resetSservice. doUpdata then compares the local version with the server's latest
 * and either shows Update_Dialog or calls redirectTo. redirectTo routes to login, profile setup or
 * the main screen from stored login state and userBaseBean.
 */
package com.melrimex.chat.melrimex.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.dialog.Update_Dialog
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.ChannelName
import com.melrimex.chat.melrimex.mvp.model.bean.ChannelNameBean
import com.melrimex.chat.melrimex.mvp.model.bean.ReviewStatusBean
import com.melrimex.chat.melrimex.mvp.model.bean.UpLoadEntity
import com.melrimex.chat.melrimex.mvp.model.bean.UpdateResponseBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.ui.mine.AddUsActivity
import com.melrimex.chat.melrimex.utils.AppUtils
import com.melrimex.chat.melrimex.utils.Channale
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.SpUtil

import pub.devrel.easypermissions.EasyPermissions

class SplashActivity : BaseActivity() {
    override fun onClick(v: View?) {

    }
    /**
     * Fade on the root layout; its end listener starts the whole routing chain, so nothing
     * navigates until it finishes.
     */
    private lateinit var animation: AlphaAnimation
    /**
     * Sets the status bar style while supplying the layout, before initView runs.
     */
    override fun layoutId(): Int {
        setLightTextStatBar(true)
        return R.layout.activity_splash
    }
    @SuppressLint("CheckResult")
    fun setServer(){
        val mChannelName = Channale.getChannelName(this)
        // The "xinxiliu" channel skips the check call and goes straight to the update query.
        if (mChannelName == "xinxiliu") {
            doUpdata()
        } else {
            val versionName = AppUtils.getVerName(this)
            //安卓包审核
            RetrofitManager.getService().isAndroidCheckCheck(ChannelName(mChannelName))
                    .compose(SchedulerUtil.ioToMain())
                    .subscribe({ response: BaseResponse<ChannelNameBean?> ->
                        if (response.status == "0") {
                            // Only a successful response whose version equals the local version
                            // name and whose checking flag is true sets IS_DEBUG to true. A null
                            // result, any other version, a non-"0" status or a network error all
                            // set it to false.
                            if (response.result == null) {
                                //地址切到正式包
                                Constants.IS_DEBUG = false
                                // The flag is written before resetSservice runs, and doUpdata runs
                                // after it, so the update request goes through the rebuilt
                                // service.
                                RetrofitManager.resetSservice()
                                doUpdata()
                            } else if (response.result.version == versionName && response.result.checking) {
                                //地址切到屏蔽包
                                Constants.IS_DEBUG = true
                                RetrofitManager.resetSservice()
                                doUpdata()
                            } else {
                                //地址切到正式包
                                Constants.IS_DEBUG = false
                                RetrofitManager.resetSservice()
                                doUpdata()
                            }
                        } else {
                            Constants.IS_DEBUG = false
                            RetrofitManager.resetSservice()
                            doUpdata()
                        }
                    }
                    ) { e: Throwable? ->
                        //地址切到正式
                        Constants.IS_DEBUG = false
                        RetrofitManager.resetSservice()
                        doUpdata()
                    }
        }
    }
    /**
     * Filled in initView with the GET_META_DATA lookup, so the getter returns null before that or
     * if the lookup failed.
     */
    private var activityInfo: ActivityInfo? = null
    fun getMetaActivityInfo(): ActivityInfo? {
        return activityInfo
    }

    fun setMetaActivityInfo(activityInfo: ActivityInfo?) {
        this.activityInfo = activityInfo
    }

    override fun doRequest() {

    }
    /**
     * Runs the fade from 0.7 to 1.0 alpha over 100 ms, fills the branding views, and requests
     * storage permissions without waiting for the answer.
     */
    override fun initView() {
        setLightTextStatebar()
        animation = AlphaAnimation(0.7f, 1.0f)
        animation?.duration = 100
        val cl: LinearLayout = findViewById(R.id.cl)
        cl.animation = animation
        val channelName = Channale.getChannelName(this)
        try {
            //从清单元数据读取应用名
            activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            // If the "app_name" meta-data key is missing, name is null and the label shows the
            // text "null". A NameNotFoundException leaves the label as the layout set it.
            val name = activityInfo?.metaData?.getString("app_name")
            findViewById<TextView>(R.id.splash_buttom).text = name.toString()
        } catch (e: PackageManager.NameNotFoundException) {
        }
        findViewById<ImageView>(R.id.useLogo).setImageResource(R.mipmap.logo2)
        if (channelName == "CXC") {
            findViewById<ImageView>(R.id.useLogo).setImageResource(R.mipmap.logo2)
        }
        GlideApp.with(this)
            .load("https://cdn.splash.example/appicon/lr.png")
            .into(findViewById<ImageView>(R.id.splash_middle))
        animation?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation) {
            }
            override fun onAnimationEnd(arg0: Animation) {
                // IS_DEBUG true means setServer has already chosen the service, so only the update
                // check is repeated.
                if (!Constants.IS_DEBUG) {
                    setServer()
                } else {
                    doUpdata()
                }
            }
            override fun onAnimationStart(animation: Animation) {
            }
        })
        // Both storage permissions are requested together under one request code whenever either
        // is missing.
        if(!EasyPermissions.hasPermissions(this,android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)){
            EasyPermissions.requestPermissions(this,"接下来需要获取多项权限", 10000, android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
    override fun initData() {

    }
    /**
     * Routes by stored login state. Not logged in, or logged in with no userBaseBean, goes to
     * LoginActivity. Logged in with a gender stores it and opens MainActivity. Otherwise gender is
     * cleared and InformationActivity opens. Every branch finishes the splash.
     */
    private fun redirectTo() {
        val isLogin = SpUtil.get(this, "isLogin", false) as Boolean
        if (isLogin) {
            if (userBaseBean== null){
                startActivity(this, LoginActivity::class.java)
                finish()
                return
            }
            val userBaseBean = this.userBaseBean
            SpUtil.getObject(this,"gender")
            if (userBaseBean!=null&&userBaseBean.gender!=null) {
                this.gender = userBaseBean.gender!!
                startActivity(this, MainActivity::class.java)
                finish()
                return
            }
            this.gender = ""
            startActivity(this, InformationActivity:: class.java)
            finish()
        } else {
            startActivity(this, LoginActivity::class.java)
            finish()
        }
    }

    /**
     * Queries the review status for uuid and routes from it. Users with type "1" always go to
     * MainActivity. For example, gender "2" with verified.handle "0" opens AddUsActivity, tagged
     * with from=SplashActivity. Gender "1", an empty gender or handle "1" goes to MainActivity.
     */
    @SuppressLint("CheckResult")
    fun getStatus(uuid: String,userBaseBean: UserBaseBean){
        RetrofitManager.getService().getReviewStatus(UserUuid(uuid))
            .compose(SchedulerUtil.ioToMain())
            .subscribe({ response: BaseResponse<ReviewStatusBean> ->
                if (response.status == "0") {
                    if (response.result.verified != null) {
                        // A missing verified block counts as not reviewed (empty string), so the
                        // AddUsActivity check treats it like any value other than "1".
                        reViewStatus = response.result.verified.handle
                    }else{
                        reViewStatus = ""
                    }
                    val gender = this.gender
                    if (userBaseBean.type == "1") {//指定过身份的用户，不检验
                        startActivity(this, MainActivity::class.java)
                        finish()
                        return@subscribe
                    }
                    if (gender.isNotEmpty() && gender != "1" && reViewStatus != "1") {
                        val intent = Intent(this, AddUsActivity::class.java)
                        intent.putExtra("from","SplashActivity")
                        startActivity(intent)
                    }else {
                        startActivity(this, MainActivity::class.java)
                        finish()
                    }
                } else {
                    // Status "100" sends the user to LoginActivity. Any other failure status only
                    // shows the server message. Errors are ignored.
                    if (response.status=="100"){
                        startActivity(this,LoginActivity:: class.java)
                    }else{
                        showToast(response.message)
                    }
                }
            }
            ) { e: Throwable? -> }
    }
    /**
     * Set only inside getStatus's success handler, before it is read there.
     */
    private lateinit var reViewStatus: String
    /**
     * Written by redirectTo and read by getStatus. An empty string means no gender is known.
     */
    var gender:String = ""

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 获取最新版本
     */
    @SuppressLint("CheckResult")
    fun doUpdata() {
        // Every outcome ends in either redirectTo or an update dialog: null result, failure
        // status, error, or a local version that is current.
        RetrofitManager.getService().updateApp(UpLoadEntity("0"))
                .compose(SchedulerUtil.ioToMain())
                .subscribe({ response: BaseResponse<UpdateResponseBean?> ->
                    if (response.status == "0") {
                        val localName = AppUtils.getVerName(this)
                        val localCode = AppUtils.getVerCode(this)
                        if (response.result == null) {
                            redirectTo()
                            return@subscribe
                        }
                        // When the server gives no versionCode but its version name equals the
                        // local one, for example "" and "1.2.0" against a local "1.2.0", the app
                        // is treated as current.
                        if ((response.result.versionCode == null || response.result.versionCode.isEmpty()) && response.result.version == localName) {
                            redirectTo()
                            return@subscribe
                        }
                        // Example: local code 13 against server "12" or "13" redirects; local 12
                        // against "13" goes on to the dialog choice.
                        if (localCode >= response.result.versionCode.toInt()) {
                            redirectTo()
                            return@subscribe
                        }
                        // Defaults to "-1" when no userType is stored, so the dialog is forced
                        // when the server also sends "-1".
                        val userType = SpUtil.get(this, "userType", "-1") as String
                        // A matching user type or "-1" shows a dialog that cannot be closed
                        // (canClose false). Any other value shows a closable one. For example,
                        // updates "2" with stored userType "1" is closable.
                        if (response.result.updates == userType || response.result.updates == "-1") {
                            updateDialogShow(response.result, false, response.result.versionCode, response.result.version)
                            return@subscribe
                        }
                        if (response.result.updates != userType) {
                            updateDialogShow(response.result, true, response.result.versionCode, response.result.version)
                            return@subscribe
                        }
                        redirectTo()
                    } else {
                        redirectTo()
                    }
                }
                ) { e: Throwable ->
                    redirectTo()
                    LogUtils.error(BaseActivity.TAG, "获取更新错误 ${e.toString()}")
                }
    }

    /**
     * Shows Update_Dialog with the server data, then applies the closability and the version
     * labels. Closing the dialog resumes routing through redirectTo. Starting the download only
     * shows a toast and stays on the splash.
     */
    fun updateDialogShow(update: UpdateResponseBean, canClose: Boolean, versionCode: String, version: String) {
        val update_Dialog = Update_Dialog(this, update)
        update_Dialog.show()
        update_Dialog.canColse(canClose)
        update_Dialog.setVersion(versionCode, version)
        update_Dialog.setDodimissByClose(object : Update_Dialog.DodimissByClose {
            override fun downLoad() {
                this@SplashActivity.showToast(getString(R.string.start_after_update))
            }
            override fun close() {
                redirectTo()
            }
        })
    }
}
