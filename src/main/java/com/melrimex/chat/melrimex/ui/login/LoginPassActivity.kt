/*
 * Handles phone-and-password login. Taps reach onClick, which checks the fields and passes a
 * LoginPass to the presenter. The presenter answers through the View callbacks. On success the
 * session fields go into SpUtil, the next screen is started, and on a first run the OpenInstall
 * channel is sent to the server. The channel callbacks then return result 20000 and close the
 * screen. The presenter is attached in initView and detached in onDestroy.
 */
package com.melrimex.chat.melrimex.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import cn.qqtheme.framework.util.LogUtils

import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.model.AppData
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.LoginPassContract
import com.melrimex.chat.melrimex.mvp.model.bean.LoginPass
import com.melrimex.chat.melrimex.mvp.model.bean.LoginPassBean
import com.melrimex.chat.melrimex.mvp.model.bean.ReviewStatusBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid
import com.melrimex.chat.melrimex.mvp.presenter.LoginPassPresenter
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.ui.mine.AddUsActivity
import com.melrimex.chat.melrimex.utils.PhoneUtils
import com.melrimex.chat.melrimex.utils.SpUtil

import io.reactivex.functions.Consumer

import kotlinx.android.synthetic.main.activity_login_pass.*

class LoginPassActivity : BaseActivity(), LoginPassContract.View {
    // A failed login only shows the message, so the screen stays open for another try.
    override fun setPassLoginFailData(loginPassBean: String) {
        showToast(loginPassBean)
    }

    // Setting "ISfirst" to false means later successful logins skip the OpenInstall report and
    // finish at once in setPassLoginSeccessData.
    override fun setChanneltoServeSuccess(any: Any) {
        SpUtil.put(this, "ISfirst", false)
        setResult(20000)
        finish()

    }

    // Even when the channel report fails, the screen returns 20000 and closes. "ISfirst" stays
    // true, so the next successful login sends the report again.
    override fun setChanneltoServeFailed(any: Any) {
        showToast(any.toString())
        setResult(20000)
        finish()
    }

    // Created on first use, which is the attachView call at the start of initView.
    private val mPresenter : LoginPassPresenter by lazy {
        LoginPassPresenter()
    }
    override fun layoutId(): Int {
        return R.layout.activity_login_pass
    }
    // When the activity gets a new Intent, the title and button text are set again. A title
    // containing 注册 is kept and the button reads 注册. Any other title, or none, falls back to 密码登陆
    // with 登陆.
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val title = intent?.getStringExtra("title")
        if (!TextUtils.isEmpty(title)) {
            //set title
            supportActionBar?.title = title
            // The isEmpty check above ensures title is non-null here, so the !! cannot throw.
            if (title?.contains("注册")!!) {
                btLogin.text = "注册"
            } else {
                supportActionBar?.title = "密码登陆"
                btLogin.text = "登陆"
            }
        } else {
            supportActionBar?.title = "密码登陆"
            btLogin.text = "登陆"
        }
    }

    override fun initView() {
        mPresenter.attachView(this)
        //set toolBar
        setSupportActionBar(toolbar)
        supportActionBar?.title = "密码登陆"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        // All these views go to the single onClick dispatcher below.
        setOnClickListener(this, cLLoginPass, btLogin, tvVerificationLogin,tvForget,clear_phone_text,clear_pass_text)
       toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // Prefills from the "phone_num" and "password" extras; a missing extra leaves the field
        // empty.
        val mobileNo = intent.getStringExtra("phone_num")
        val psw = intent.getStringExtra("password")
        // This text is set before the watcher is added, so the watcher never sees it; onResume
        // sets the phone clear button for a prefilled number.
        etMobileNumber.setText(mobileNo?.toString())
        //有内容的时候显示清理按钮，没内容是隐藏
        etMobileNumber.addTextChangedListener(object :TextWatcher{
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s==null ||s.length == 0){
                    clear_phone_text.visibility = View.GONE
                }else{
                    clear_phone_text.visibility = View.VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
        })
        etPass.setText(psw?.toString())
        etPass.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if(s==null ||s.length == 0){
                    clear_pass_text.visibility = View.GONE
                }else{
                    clear_pass_text.visibility = View.VISIBLE
                }
            }
        })

        // A "title" extra replaces the default title. onClick only sends the request when the
        // title contains 登陆 or 登录, so this title decides whether the button submits.
        val title = intent.getStringExtra("title")
        if (!TextUtils.isEmpty(title)) {
            //set title
            supportActionBar?.title = title
        }
    }

    override fun onResume() {
        super.onResume()
        // The text is trimmed, so a field holding only spaces hides the button here, while the
        // watcher shows it for any character.
        if (etMobileNumber.text.toString().trim().length > 0) {
            //显示清理按钮
            clear_phone_text.visibility = View.VISIBLE
        } else {
            //隐藏清理按钮
            clear_phone_text.visibility = View.GONE
        }
    }
    override fun onClick(v: View?) {
        when (v) {
            btLogin -> {
                // Checks run in order and stop at the first failure: empty phone, empty password,
                // PhoneUtils format, then trimmed password length. For example "  12345 " trims to
                // 5 characters and is rejected.
                if (TextUtils.isEmpty(etMobileNumber.text)) {
                    showToast("请输入手机号码")
                    return
                }
                if (TextUtils.isEmpty(etPass.text)) {
                    showToast("请输入密码")
                    return
                }
                if (!PhoneUtils.checkPhoneNum(etMobileNumber.text.toString().trim())) {
                    showToast("手机号码错误")
                    return
                }
                if (etPass.text.toString().trim().length < 6) {
                    showToast("验证码错误")
                    return
                }
                // The same password string fills both of the later LoginPass arguments; the
                // activity is passed along with it.
                if (supportActionBar?.title.toString().contains("登陆")|| supportActionBar?.title.toString().contains("登录")) {
                    mPresenter.requestPassLogin(LoginPass(etMobileNumber.text.toString(),etPass.text.toString(),etPass.text.toString()), this)
                }

            }
            tvVerificationLogin -> {
                val intent = Intent(this, LoginMobileActivity::class.java)
                intent.putExtra("title", tvVerificationLogin.text.toString())
                startActivity(intent)
            }
            // Opens the reset screen with request code 20003 and closes this one right away.
            tvForget -> {
                val intent = Intent(this, ResetPassActivity::class.java)
                intent.putExtra("title", "设置新密码")
                startActivityForResult(intent, 20003)
                finish()
            }
            clear_phone_text -> {
                etMobileNumber.setText("")
                clear_phone_text.visibility = View.GONE
            }
            // Clearing the text fires the password watcher with empty text, which hides the clear
            // button.
            clear_pass_text -> {
                etPass.setText("")
            }
            // A tap on the root layout hides the keyboard for both fields.
            cLLoginPass -> {
                closeKeyBord(etMobileNumber, this)
                closeKeyBord(etPass, this)
            }
        }
    }

    // Written only in the status "0" branch of getStatus, before that branch reads it.
    private lateinit var reViewStatus: String
    @SuppressLint("CheckResult")
    fun getStatus(uuid:String,userBaseBean: UserBaseBean){
        // Loads the review status on the io scheduler and handles it on the main thread. Status
        // "0" stores verified.handle (or "" when verified is null) and then routes. Type "1",
        // empty gender, gender "1" or review "1" go to MainActivity; anything else goes to
        // AddUsActivity. For example type "2", gender "2" and handle "0" open AddUsActivity.
        // Status "100" opens LoginActivity; other statuses and errors do nothing.
        RetrofitManager.service.getReviewStatus(UserUuid(uuid))
                .compose(SchedulerUtil.ioToMain<BaseResponse<ReviewStatusBean>>())
                .subscribe( Consumer<BaseResponse<ReviewStatusBean>> {
                    if (it.status=="0") {
                        when {
                            it.result.verified != null -> reViewStatus = it.result.verified.handle
                            else -> reViewStatus =""
                        }

                        //type 不为 1、性别不为 1 且未通过审核时进入 AddUsActivity，其余进入首页
                        when {
                            userBaseBean.type=="1" -> BaseActivity.startActivity(this@LoginPassActivity, MainActivity::class.java)
                            userBaseBean.gender.isNullOrEmpty() -> BaseActivity.startActivity(this@LoginPassActivity, MainActivity::class.java)
                            userBaseBean.gender =="1" -> BaseActivity.startActivity(this@LoginPassActivity, MainActivity::class.java)
                            reViewStatus =="1" -> BaseActivity.startActivity(this@LoginPassActivity, MainActivity::class.java)

                            else -> {
                                val intent = Intent(this@LoginPassActivity, AddUsActivity::class.java)
                                intent.putExtra("from", "SplashActivity")
                                startActivity(intent)
                            }
                        }

                        }
                    if (it.status=="100"){
                        BaseActivity.startActivity(this@LoginPassActivity, LoginActivity::class.java)
                    }
                }, Consumer<Throwable> {

                })

    }

    // Stores the token, uuid, user object and profile fields in SpUtil before any routing.
    override fun setPassLoginSeccessData(loginByCodeBean: LoginPassBean) {

        SpUtil.put(this, "userUuid", loginByCodeBean.userUuid)
        SpUtil.put(this, "token", loginByCodeBean.appToken)
        SpUtil.putUser(this, "userBase", loginByCodeBean.userBase)
        SpUtil.put(this, "isLogin",true)
        SpUtil.put(this, "userType", loginByCodeBean.userBase?.type)
        SpUtil.put(this, "balance", loginByCodeBean.userBase?.balance)
        SpUtil.put(this, "nickName", loginByCodeBean.userBase?.nickName)
        SpUtil?.put(this, "headImg", loginByCodeBean?.userBase?.headImg)
        // A null or blank isVip is stored as "0"; any other value is stored as given.
        if (loginByCodeBean?.userBase?.isVip.isNullOrBlank()) {
            SpUtil?.put(this, "isVip", "0")
        } else {
            SpUtil?.put(this, "isVip", loginByCodeBean?.userBase?.isVip?:null)
        }

        // Routing reads the user from getUserBaseBean, not from the response. No user, or a null
        // gender, opens InformationActivity; otherwise MainActivity opens.
        val userBaseBean = getUserBaseBean()
        when {
            userBaseBean==null -> BaseActivity.startActivity(this, InformationActivity::class.java)
            userBaseBean.gender==null -> BaseActivity.startActivity(this, InformationActivity::class.java)
            else -> BaseActivity.startActivity(this, MainActivity::class.java)
        }

        // The default is true, so a missing key counts as a first run. The cast expects a Boolean
        // to be stored under "ISfirst".
        val isFirst = SpUtil.get(this, "ISfirst", true)
        if(isFirst as Boolean){
            // OpenInstall returns the channel, which goes to the presenter with the user's uuid.
            // This screen stays open until setChanneltoServeSuccess or setChanneltoServeFailed
            // closes it.
            OpenInstall.getInstall(object : AppInstallAdapter() {
                override fun onInstall(appData: AppData) {
                    //获取渠道数据
                    val channelCode = appData.channel
                    //获取自定义数据
                    val bindData = appData.data
                    mPresenter.sendChanneltoServe(this@LoginPassActivity,loginByCodeBean?.userBase?.uuid?:null,appData.channel)
                    LogUtils.debug("OpenInstall  getInstall : installData = $appData")
                }
            })
        }else{
            // When it is not a first run, the screen returns 20000 to the caller and closes at
            // once.
            setResult(20000)
            finish()
        }
    }

    // The presenter toggles the progress bar around its requests.
    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        progressBar.visibility = View.GONE
    }

    override fun doRequest() {

    }

    override fun initData() {

    }

    override fun showError(msg: String, errorCode: Int) {
        showToast(msg)
    }

    // The presenter is detached before super.onDestroy, so it no longer holds this view once the
    // activity is gone.
    override fun onDestroy() {
        mPresenter.detachView()
        super.onDestroy()
    }

}
