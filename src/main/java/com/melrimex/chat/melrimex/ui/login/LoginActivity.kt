/*
 * Runs the login screen: it sets up the screen's labels and buttons and sends each tap to another
 * screen or to a WeChat authorization request. The WeChat code comes back later as an Activation
 * event and goes to ThreePartyLoginPresenter, which calls setLoginSuccessData. That method saves
 * the session, reports the install channel on the first login, and picks the next screen. Other
 * screens tell this one to close by returning result code 20000, and this screen sets that same
 * code on itself before it finishes.
 */
package com.melrimex.chat.melrimex.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import cn.qqtheme.framework.util.LogUtils

import com.fm.openinstall.OpenInstall
import com.fm.openinstall.listener.AppInstallAdapter
import com.fm.openinstall.model.AppData
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.Activation
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.ThreePartyLoginContract
import com.melrimex.chat.melrimex.mvp.model.bean.LoginByCodeBean
import com.melrimex.chat.melrimex.mvp.model.bean.ReviewStatusBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserUuid
import com.melrimex.chat.melrimex.mvp.model.bean.WXCode
import com.melrimex.chat.melrimex.mvp.presenter.ThreePartyLoginPresenter
import com.melrimex.chat.melrimex.net.BaseResponse
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.ui.mine.AddUsActivity
import com.melrimex.chat.melrimex.utils.AppUtils
import com.melrimex.chat.melrimex.utils.Channale
import com.melrimex.chat.melrimex.utils.SpUtil
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import io.reactivex.functions.Consumer

/**
 * Implements the presenter's View callbacks, so the presenter drives loading, error, login and
 * channel-report results back into this activity.
 */
class LoginActivity : BaseActivity(), ThreePartyLoginContract.View {
    companion object {
        val TAG = LoginActivity::class.java.simpleName
    }

    override fun layoutId(): Int = R.layout.activity_login

    override fun initView() {
        // Touching mPresenter here creates the lazy presenter and attaches the view before any
        // request can call back.
        mPresenter.attachView(this)
        val channelName = Channale.getChannelName(this)
        try {
            // Reads the "app_name" meta-data from this activity's manifest entry; if the lookup
            // throws NameNotFoundException, all three labels keep their layout text.
            activityInfo = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            val app_name = activityInfo?.metaData?.getString("app_name")
            val packageName = app_name.toString()
            findViewById<TextView>(R.id.tvName).setText(packageName)
            // Replaces a fixed phrase inside the existing title and login texts with the
            // configured name, leaving the rest of each text unchanged.
            findViewById<TextView>(R.id.tvTitle).setText(findViewById<TextView>(R.id.tvTitle).text.toString().replace("蜜语视频交友", packageName))
            findViewById<TextView>(R.id.tvLogin).setText(findViewById<TextView>(R.id.tvLogin).text.toString().replace("蜜语视频交友", packageName))
        } catch (e: PackageManager.NameNotFoundException) {
        }

        findViewById<ImageView>(R.id.imageView).setImageResource(R.mipmap.logo2)
        if (channelName == "CXC") {
            findViewById<ImageView>(R.id.imageView).setImageResource(R.mipmap.logo2)
        }

        // Every listed view routes to onClick, which tells them apart by comparing against the
        // same ids.
        setOnClickListener(this, findViewById<ImageView>(R.id.ivPhone), findViewById<ImageView>(R.id.ivQQ)
                , findViewById<ImageView>(R.id.ivWchat),
                findViewById<TextView>(R.id.tvLogin),
                findViewById<TextView>(R.id.tvRegist))

        // The WeChat button only stays visible when the running package name equals the
        // package_name string resource.
        if (!AppUtils.getPackageName(this).equals(getString(R.string.package_name))) {
            findViewById<ImageView>(R.id.ivWchat).visibility = View.GONE
        }
        // Must run before any WX_login call, because WX_login dereferences api with !!.
        regToWx()
    }

    override fun doRequest() {
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        when (v) {
            findViewById<ImageView>(R.id.ivPhone) -> {
            }
            findViewById<TextView>(R.id.tvRegist) -> {
                // Opens the registration flow on ResetPassActivity, passing its title under the
                // "title" extra.
                val intent = Intent(this, ResetPassActivity::class.java)
                intent.putExtra("title", "用户注册")
                startActivity(intent)
            }


            findViewById<ImageView>(R.id.ivQQ) -> {
                // Request code 1. If LoginMobileActivity returns result 20000, onActivityResult
                // closes this screen as well.
                startActivityForResult(Intent(this, LoginMobileActivity::class.java), 1)
            }
            findViewById<ImageView>(R.id.ivWchat) -> {

                WX_login()
            }

            findViewById<TextView>(R.id.tvLogin) -> {
                // The agreement page reads its heading from the "titile" extra and its page from
                // "webUrl".
                val intent = Intent(this, AgreenmentActivity::class.java)
                intent.putExtra("titile", "蜜语视频交友协议")
                intent.putExtra("webUrl", "https://cdn.chatapp.example/userAgreement/index.html")
                startActivity(intent)
            }
        }
    }

    /**
     * Stays null until regToWx creates it in initView.
     */
    private var api: IWXAPI? = null

    private fun regToWx() {
        // The third argument, true, asks the SDK to check the app signature when it talks to
        // WeChat.
        api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true); //第一个参数是应用上下文，第二个参数是你自己的appid
        api?.registerApp("WX_APP_ID_PLACEHOLDER");  //将应用的id注册到微信
        LogUtils.debug(TAG, api.toString())
    }

    fun WX_login() {
        // The request is sent only when WeChat is installed; otherwise a toast asks the user to
        // install it.
        if (api!!.isWXAppInstalled()) {
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "wechat_sdk_demo_test"
            api?.sendReq(req)
            LogUtils.debug(TAG, "WX_login req = " + req)

        } else {
            showToast(this, "请先安装微信")
        }

    }


    /**
     * Filled by initView only so the manifest meta-data can be read.
     */
    private var activityInfo: ActivityInfo? = null


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 20000 is the close signal used across the login flow, so this screen finishes behind a
        // completed child login.
        if (resultCode == 20000) {
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Receives Activation events and reacts only to one matching WXDATA; its arg1 is passed to the
     * presenter as the WeChat code.
     */
    fun onEventMainThread(activation: Activation) {
        LogUtils.debug(TAG, "activation = ${activation} +++ Activation.WXDATA = ${Activation.WXDATA} +++ activation.argl = ${activation.arg1}")
        if (activation.compare(Activation.WXDATA)) {
            val arg1 = activation.arg1
            mPresenter.requestLoginByCode(WXCode(arg1))
        }
    }

    private val mPresenter: ThreePartyLoginPresenter by lazy { ThreePartyLoginPresenter() }

    /**
     * Every session field is written before isFirstLogin runs. A blank or missing isVip is stored
     * as "0", so later reads always find a value.
     */
    override fun setLoginSuccessData(loginByCodeBean: LoginByCodeBean) {
        LogUtils.debug(TAG, "LoginActivity setLoginSuccessData loginByCodeBean = ${loginByCodeBean}")
        LogUtils.debug(TAG, "LoginActivity setLoginSuccessData loginByCodeBean.userBase = ${loginByCodeBean.userBase}")
        SpUtil.put(this, "userUuid", loginByCodeBean.userUuid)
        SpUtil.put(this, "token", loginByCodeBean.appToken)
        SpUtil.putUser(this, "userBase", loginByCodeBean.userBase)
        SpUtil.put(this, "isLogin", true)
        SpUtil.put(this, "userType", loginByCodeBean.userBase?.type)
        SpUtil.put(this, "balance", loginByCodeBean.userBase?.balance)
        SpUtil.put(this, "nickName", loginByCodeBean.userBase?.nickName)
        SpUtil.put(this, "headImg", loginByCodeBean.userBase?.headImg)
        if (loginByCodeBean.userBase?.isVip.isNullOrBlank())
            SpUtil.put(this, "isVip", "0")
        else {
            SpUtil.put(this, "isVip", loginByCodeBean.userBase?.isVip)
        }
        isFirstLogin(loginByCodeBean)
        // A user without a gender goes to InformationActivity to fill in a profile; any other user
        // goes straight to MainActivity.
        if ( loginByCodeBean.userBase?.gender == null) {
            BaseActivity.startActivity(this, InformationActivity::class.java)
        } else {
            BaseActivity.startActivity(this, MainActivity::class.java)
        }

    }
    /**
     * "ISfirst" defaults to true. On that first pass the install channel comes from OpenInstall
     * and is sent to the server, and the flag is cleared only in setChanneltoServeSuccess. So a
     * failed report is tried again at the next login, and a repeat login finishes at once with
     * 20000.
     */
    private fun isFirstLogin(loginBean: LoginByCodeBean) {
        val firstLogin = SpUtil.get(this, "ISfirst", true) as Boolean
        if (firstLogin) {
            OpenInstall.getInstall(object : AppInstallAdapter() {
                override fun onInstall(appData: AppData) {
                    //获取渠道数据
                    LogUtils.debug(LoginMobileActivity.TAG, "AppInstall  appData = "+ appData)
                    appData.channel
                    //获取自定义数据
                    appData.data
                    mPresenter.sendChanneltoServe(this@LoginActivity,loginBean.userBase?.uuid,appData.channel)
                }
            })
        } else {
            setResult(20000)
            finish()
        }
    }

    /**
     * The only place that sets "ISfirst" to false, after the server accepts the channel.
     */
    override fun setChanneltoServeSuccess(any: Any) {
        SpUtil.put(this, "ISfirst", false)
        setResult(20000)
        finish()
    }

    /**
     * A failed report still closes the screen with 20000, but it leaves "ISfirst" true.
     */
    override fun setChanneltoServeFailed(any: Any) {
        setResult(20000)
        finish()
    }

    /**
     * Read by getStatus when it chooses the next screen.
     */
    var gender:String =""
    /**
     * Fetches the review status for uuid. Status "0" opens MainActivity when the user type is "1",
     * gender is empty or "1", or the review handle is "1". With type "2", gender "2" and handle
     * "0", it opens AddUsActivity instead. Status "100" reopens LoginActivity, any other status
     * shows the server message as a toast, and the error consumer does nothing.
     */
    @SuppressLint("CheckResult")
    fun getStatus(uuid: String, userBaseBean: UserBaseBean, loginByCodeBean: LoginByCodeBean) {
        RetrofitManager.getService().getReviewStatus(UserUuid(uuid)).compose(SchedulerUtil.ioToMain<BaseResponse<ReviewStatusBean>>())
                .subscribe(Consumer<BaseResponse<ReviewStatusBean>> {
                    if (it.status == "0") {
                        if (it.result.verified != null) {
                            // A missing verified block is stored as an empty string, which never
                            // matches "1".
                            reViewStatus = it.result.verified.handle!!
                        } else {
                            reViewStatus = ""
                        }

                        if (userBaseBean.type == "1" || gender.isNullOrEmpty() || gender == "1" || reViewStatus == "1") {
                            BaseActivity.startActivity(this, MainActivity::class.java)
                        } else {
                            val intent = Intent(this, AddUsActivity::class.java)
                            intent.putExtra("from", "SplashActivity")
                            startActivity(intent)
                        }
                    } else if (it.status == "100") {
                        BaseActivity.startActivity(this, LoginActivity::class.java)
                    } else {
                        showToast(this, it.message)
                    }
                }, Consumer<Throwable> {
                })

    }

    /**
     * Assigned only inside the getStatus response handler before it is read there.
     */
    private lateinit var reViewStatus: String

    override fun showLoading() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun showError(msg: String, errorCode: Int) {

       // Messages containing either of these two substrings are not shown to the user.
       if(!msg.contains("失败")&& !msg.contains("invalid")){
           showToast(this, msg)
       }
    }

    override fun onDestroy() {
        // The view is detached first so that no presenter callback reaches an activity that is
        // being destroyed.
        mPresenter.detachView();
        super.onDestroy()
    }

}
