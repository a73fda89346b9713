/*
 * Runs the phone-number login screen, where the user asks for an SMS code and then logs in with
 * it. The view sends requests through LoginPresenter and gets the results back through the
 * LoginContract.View callbacks. A successful login saves the session fields with SpUtil. If the
 * ISfirst flag is true, it next reports the OpenInstall install channel, and that report's success
 * or failure callback picks the next screen. Otherwise it picks the next screen at once:
 * MainActivity when a gender is stored, InformationActivity when not. The presenter is attached in
 * initView and detached in onDestroy, and the resend countdown is cancelled there too.
 */
package com.melrimex.chat.melrimex.ui.login

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View

import cn.qqtheme.framework.util.LogUtils

import com.afollestad.materialdialogs.MaterialDialog
import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.listener.AppWakeUpAdapter
import com.fm.openinstall.model.AppData
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.LoginContract
import com.melrimex.chat.melrimex.mvp.model.bean.LoginByCode
import com.melrimex.chat.melrimex.mvp.model.bean.LoginByCodeBean
import com.melrimex.chat.melrimex.mvp.model.bean.ReviewStatusBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCode
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCodeBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid
import com.melrimex.chat.melrimex.mvp.presenter.LoginPresenter
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.ui.mine.AddUsActivity
import com.melrimex.chat.melrimex.utils.LocationUtil
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.melrimex.chat.melrimex.utils.SpUtil

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_login_mobile.*

import pub.devrel.easypermissions.EasyPermissions

/**
 * Implements LoginContract.View so that LoginPresenter can call back with the code-send, login and
 * channel-report results.
 */
class LoginMobileActivity : BaseActivity(), LoginContract.View {

    companion object {
        val TAG = LoginMobileActivity::class.java.simpleName
    }

    /**
     * Created on first use, which is the attachView call in initView, so it exists before any
     * click can reach it.
     */
    private val mPresenter by lazy { LoginPresenter() }
    /**
     * Filled from the server reply in setSendMobileCodeSuccessData; the login request sends the
     * code the user typed, not this value.
     */
    var verificatinoCode = ""
    private lateinit var mobile: String
    /**
     * Set only in setLoginSuccessData; reading it before a successful login throws
     * UninitializedPropertyAccessException.
     */
    lateinit var loginByCodeBean1: LoginByCodeBean
    var gender = ""
    /**
     * Assigned only inside getStatus's success callback.
     */
    private lateinit var reViewStatus: String
    /**
     * Nullable so that onDestroy cancels a timer only if countDown has started one.
     */
    private var countDownTimer: CountDownTimer? = null

    override fun initData() {
        // Pre-fills the number saved by the last login tap, or an empty string on a first run.
        mobile = SpUtil.get(this, "mobile", "") as String
        etMobileNumber.setText(mobile)
        //申请地理位置权限
        val perms = arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Requests both location permissions under code 10001, but only when at least one is
        // missing.
        if (!EasyPermissions.hasPermissions(this, *perms)) {
            //权限有没有通过
            EasyPermissions.requestPermissions(this, "接下来需要获取多项权限", 10001, *perms)
        }
        // Passes the launch intent to OpenInstall; onNewIntent repeats this for intents that
        // arrive while the activity is alive.
        OpenInstall.getWakeUp(intent, wakeUpAdapter)
    }

    override fun initView() {
        mPresenter.attachView(this)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle("手机登录")
        toolbar.setNavigationOnClickListener({
            // 处理返回逻辑
            onBackPressed()
        })
        //给各控件设置点击监听
        setOnClickListener(this, cLLoginMobile, tvCaptcha, btLogin, tvPassLogin, ivClear)
        hintClearIV()
        etMobileNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {


            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Shows the clear icon only while the number field holds text.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (s.isNotEmpty()) {
                    ivClear.visibility = View.VISIBLE
                } else {
                    ivClear.visibility = View.GONE
                }
            }

        })


    }

    override fun onResume() {
        super.onResume()

        // Recomputes the clear-icon state on every resume, so it matches the text however that
        // text was set.
        if (etMobileNumber.text!!.isNotEmpty()) {
            ivClear.visibility = View.VISIBLE
        } else {
            ivClear.visibility = View.GONE
        }
    }


    override fun onClick(v: View?) {
        if (v == tvPassLogin) {
            val intent = Intent(this, LoginPassActivity::class.java)
            intent.putExtra("title", tvPassLogin.text.toString())
            startActivity(intent)
        } else if (v == tvCaptcha) {
            val phoneNumber = etMobileNumber.text.toString()

            // 判空
            if (phoneNumber.isEmpty() || phoneNumber.length < 11) {
                showToast(this, "请输入手机号")
                return
            }
            // The countdown starts before the request is sent, so the button is locked even if
            // sending fails.
            countDown()

            mPresenter.requestCodeData(SendMobileCode(phoneNumber))
        } else if (v == btLogin) {
            val phoneNumber = etMobileNumber.text.toString().trim()
            val verificationNumber = etCaptcha.text.toString().trim()

            if (!loginVerification(phoneNumber, verificationNumber)) {
                return
            }

            //位置信息 经纬度
            val location = LocationUtil.getLocation(this)
            var loginByCode: LoginByCode
            if (location != null) {
                // Truncates the text form, not the number: 39.904211 becomes "39.90", 5.12345
                // becomes "5.123", and -122.4194 becomes "-122.", keeping the sign.
                val latitude = location.latitude.toString().take(5)
                val formatDouble = location.longitude.toString().take(5)
                loginByCode = LoginByCode(latitude, formatDouble, phoneNumber, verificationNumber, "0")
            } else {
                loginByCode = LoginByCode("35.10", "108.22", phoneNumber, verificationNumber, "0")
            }

            mPresenter.requestLoginByCode(loginByCode)
            // The number is saved before the result arrives, so the next initData pre-fills it
            // even after a failed login.
            SpUtil.put(this, "mobile", phoneNumber)

        } else if (v == ivClear) {
            etMobileNumber.text!!.clear()
        } else if (v == cLLoginMobile) {
            // Tapping the background hides the keyboard for both input fields.
            closeKeyBord(etMobileNumber, this)
            closeKeyBord(etCaptcha, this)
        }

    }

    private fun hintClearIV() {

    }

    /**
     * Checks the trimmed inputs and shows one toast for the first failing rule, so the caller only
     * needs to return on false.
     */
    private fun loginVerification(phoneNumber: String, verificationNumber: String): Boolean {
        if (phoneNumber.isEmpty() || phoneNumber.length < 10) {
            showToast(this, "请输入正确手机号")
            return false
        }

        if (verificationNumber.isEmpty()) {
            showToast(this, "请输入验证码")
            return false
        }
        return true
    }

    override fun layoutId(): Int = R.layout.activity_login_mobile


    override fun doRequest() {
    }

    private fun countDown() {
        // Runs for 60000 ms and ticks every second: at 59000 ms left the label reads "59s", and
        // the button stays disabled until onFinish restores the label and enables it.
        countDownTimer = object : CountDownTimer(1 * 60 * 1000, 1000) {
            override fun onFinish() {
                tvCaptcha.isEnabled = true
                tvCaptcha.text = ResourceUtils.getString(R.string.get_captcha)
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                tvCaptcha.isEnabled = false
                tvCaptcha.text = "${millisUntilFinished / 1000}s"

            }
        }.start()

    }

    override fun setSendMobileCodeSuccessData(result: SendMobileCodeBean) {
        // In debug builds the received code is also shown in a dialog, so it can be entered
        // without the SMS.
        verificatinoCode = result.mobileCode
        etCaptcha.requestFocus()
        if (Constants.IS_DEBUG) {
            MaterialDialog.Builder(this)
                .content(result.mobileCode)
                .show()
        }
    }

    /**
     * Saves the token, uuid, user object and profile fields first, so the later routing and
     * getUserBaseBean can read the saved session.
     */
    override fun setLoginSuccessData(loginByCodeBean: LoginByCodeBean) {
        LogUtils.debug(TAG, "LoginMobileActivity setLoginSuccessData loginByCodeBean.userUuid = " + loginByCodeBean.userUuid)
        LogUtils.debug(TAG, "LoginMobileActivity setLoginSuccessData loginByCodeBean.userBase = " + loginByCodeBean.userBase)
        SpUtil.put(this, "userUuid", loginByCodeBean.userUuid)
        SpUtil.put(this, "token", loginByCodeBean.appToken)
        SpUtil.putUser(this, "userBase", loginByCodeBean.userBase)
        SpUtil.put(this, "isLogin", true)
        SpUtil.put(this, "userType", loginByCodeBean.userBase?.type)
        SpUtil.put(this, "balance", loginByCodeBean.userBase?.balance)
        SpUtil.put(this, "nickName", loginByCodeBean.userBase?.nickName)
        SpUtil.put(this, "headImg", loginByCodeBean.userBase?.headImg)
        // A null or blank VIP flag is stored as "0", so readers always find a value.
        if (loginByCodeBean.userBase?.isVip.isNullOrBlank()){
            SpUtil.put(this, "isVip", "0")
        }else{
            SpUtil.put(this, "isVip", loginByCodeBean.userBase?.isVip)
        }

        loginByCodeBean1 = loginByCodeBean

        //用户第一次登陆获取渠道 value值
        val ISfirst = SpUtil.get(this, "ISfirst", true) as Boolean
        if (ISfirst) {
            // Navigation waits for the asynchronous channel report; setChanneltoServeSuccess or
            // setChanneltoServeFailed finishes this screen.
            OpenInstall.getInstall(object : AppInstallAdapter() {

                override fun onInstall(appData: AppData) {
                    //获取渠道数据
                    LogUtils.debug(TAG, "AppInstall  appData = " + appData)
                    val channel = appData.channel
                    val data = appData.data
                    var json = appData.toString()
                    val toString1 = appData.toString()
                    if (toString1.contains("\\/")) {
                        json = json.replace("\\/", "")
                    }
                    LogUtils.debug(TAG, "loginByCodeBean.userBase = " + loginByCodeBean.userBase + "++++ appData = " + appData)
                    //将userUuid 和获取到的 channelID上传
                    mPresenter.sendChanneltoServe(this@LoginMobileActivity,loginByCodeBean.userBase?.uuid, appData.channel)
                }
            })
        } else {
            // Routing used when the channel report is skipped: a stored gender leads to
            // MainActivity, none to InformationActivity, and result code 20000 is set before
            // finish.
            val userBase = getUserBaseBean()
            if (userBase.gender != null) {
                gender = userBase.gender!!
                startActivity<MainActivity>()
                setResult(20000)
                finish()
            } else {
                //（首次登录需要完善用户信息）
                gender = ""
                startActivity<InformationActivity>()
                setResult(20000)
                finish()
            }
        }
    }
    /**
     * Nullable so onDestroy can drop it; on a wake-up it only logs the OpenInstall data.
     */
    var wakeUpAdapter: AppWakeUpAdapter? = object : AppWakeUpAdapter() {
        override fun onWakeUp(appData: AppData) {
            //获取渠道数据
            val channelCode = appData.channel
            //获取绑定数据
            val bindData = appData.data
            Log.d("OpenInstall", "getWakeUp : wakeupData = $appData")
        }
    }

    /**
     * Routes by stored gender in the same way as the non-first-login branch of
     * setLoginSuccessData.
     */
    override fun setChanneltoServeSuccess(any: Any) {
        val userBase: UserBaseBean? = getUserBaseBean()
        if (userBase?.gender != null) {
            gender = userBase.gender!!
            startActivity<MainActivity>()
            setResult(20000)
            finish()
        } else {
            //（用户登录需要完善用户信息）
            gender = ""
            startActivity<InformationActivity>()
            setResult(20000)
            finish()
        }
    }
    /**
     * Fetches the review status, chooses the next screen and always finishes with result 20000; a
     * status other than "0" or "100" opens nothing, and a network error just finishes.
     */
    @SuppressLint("CheckResult")
    fun getStatus(uuid:String,userBaseBean: UserBaseBean){
        RetrofitManager.getService()
                .getReviewStatus(UserUuid(uuid))
                .compose(SchedulerUtil.ioToMain())
                .subscribe(Consumer<BaseResponse<ReviewStatusBean>> {
                    if (it.status.equals("0")) {
                        // A missing verified block counts as not reviewed (empty string), which
                        // sends a qualifying user to AddUsActivity.
                        reViewStatus = if (it.result.verified != null) it.result.verified.handle else ""
                        // 非 type 1 用户：有性别、性别不为 1 且审核状态不为 1 时跳转资料上传页
                        if (userBaseBean.type.equals("1")){
                            startActivity<MainActivity>()
                        } else if (!userBaseBean.gender.isNullOrEmpty() && userBaseBean.gender != "1" && reViewStatus != "1") {
                            val intent = Intent(this, AddUsActivity::class.java)
                            intent.putExtra("from", "SplashActivity")
                            startActivity(intent)
                        } else {
                            startActivity<MainActivity>()
                        }
                    } else if (it.status.equals("100")) {//提示需要登录
                        startActivity<LoginActivity>()
                    }
                    setResult(20000)
                    finish()
                }, Consumer<Throwable> {
                    setResult(20000)
                    finish()
                })
    }
    /**
     * Routes the same as the success callback, so a failed channel report does not block entry
     * after login.
     */
    override fun setChanneltoServeFailed(any: Any) {
        val userBase: UserBaseBean? = getUserBaseBean()
        if (userBase?.gender != null) {
            gender = userBase.gender!!
            startActivity<MainActivity>()
            setResult(20000)
            finish()
        } else {
            //（用户登录需要完善用户信息）
            gender = ""
            startActivity<InformationActivity>()
            setResult(20000)
            finish()
        }
    }

    override fun showError(msg: String, errorCode: Int) {
        showToast(this, msg)
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun dismissLoading() {
        hideProgressOnActivty()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from touching tvCaptcha after the views are
        // destroyed.
        countDownTimer?.cancel()
        wakeUpAdapter = null
        // Detaching keeps presenter callbacks away from a destroyed view.
        mPresenter.detachView()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Handles intents delivered to the running instance, which do not pass through initData.
        OpenInstall.getWakeUp(intent, wakeUpAdapter)
    }

}
