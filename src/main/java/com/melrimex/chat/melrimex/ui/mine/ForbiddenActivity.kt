/*
 * Shows a disabled-account notice with a contact line and the reason text, and offers a logout.
 * initView builds all of it: the toolbar, the styled contact text, the reason taken from the
 * intent or from the stored user, and click handlers for logout and for the contact line. The
 * contact line opens a WeChat official-account profile. Logout asks the server to end the session,
 * then clears local state either way and returns to LoginActivity. Back navigation also goes to
 * LoginActivity, while a UserBaseBean event whose isDelete is "0" sends the user to MainActivity.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.annotation.RequiresApi
import android.text.Html
import android.view.View

import cn.jpush.im.android.api.JMessageClient

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityForbiddenBinding
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter
import com.melrimex.chat.melrimex.ui.home.MainActivity
import com.melrimex.chat.melrimex.ui.login.LoginActivity
import com.melrimex.chat.melrimex.utils.SpUtil
import com.tencent.mm.opensdk.modelbiz.JumpToBizProfile
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import kotlinx.android.synthetic.main.activity_forbidden.*

class ForbiddenActivity : BaseActivity<SimplePresenter, ActivityForbiddenBinding>(), SimpleContract.View {

    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_forbidden
    }

    // Html.fromHtml with a flags argument only exists from API 24, which is why initView carries
    // this annotation.
    @RequiresApi(Build.VERSION_CODES.N)
    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            title = " 禁用提示"
        }
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.run {
            setHomeButtonEnabled(true)
        }
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                onBackPressed()
            }
        })
        val content: String = "<font color='#FF979797' size='15'>" + getString(R.string.fibidden_t_contact) +
                "</font><font color='#FE506B' size='15'>helpdesk01</font>"
        // On an older runtime the two-argument fromHtml is missing and throws NoSuchMethodError,
        // so the catch shows the same words as unstyled text.
        try {
            my_contentTip.text = Html.fromHtml(content, Html.FROM_HTML_MODE_COMPACT)
        } catch (n: NoSuchMethodError) {
            my_contentTip.text = getString(R.string.fibidden_t_contact) + " helpdesk01"
        }
        var deleteNote = ""
        // The reason comes from the "text" extra first. If that extra is absent or null, the elvis
        // falls back to the stored user's deleteNote. If the intent has no extras bundle, the !!
        // throws and the catch retries with the stored user alone. If that also throws, the text
        // stays empty.
        try {
            deleteNote = intent.extras!!.get("text") as String? ?: getUserBaseBean()?.deleteNote.toString()
        } catch (e: Exception) {
            try {
                deleteNote = getUserBaseBean()?.deleteNote.toString()
            } catch (e: Exception) {
            }
        }
        my_contentCause.text = deleteNote
        btLoginOut.setOnClickListener {
            // logOut runs from both the success and the error callback, so local session data is
            // cleared even when the server call fails.
            RetrofitManager.getService().logout(Any()).compose(SchedulerUtil.ioToMain())
                .subscribe({
                    logOut()
                }, {
                    logOut()
                })
        }
        my_contentTip.setOnClickListener {
            // Any exception while creating the API or sending the request is caught and shown as
            // the noweixin toast.
            try {
                val api = WXAPIFactory.createWXAPI(this@ForbiddenActivity, "YOUR_WECHAT_APP_ID", false)
                val req = JumpToBizProfile.Req()
                req.toUserName = "YOUR_WECHAT_BIZ_USER_NAME"
                req.extMsg = ""
                req.profileType = 0
                api.sendReq(req)
            } catch (e: Exception) {
                showToast(this@ForbiddenActivity, getString(R.string.noweixin))
            }
        }
    }

    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }

    override fun doRequest() {
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(this@ForbiddenActivity, msg)
    }

    override fun onClick(v: View?) {
    }

    override fun onBackPressed() {
        // super.onBackPressed runs first, then LoginActivity is started. The toolbar navigation
        // icon also calls this method, so both routes land on login.
        super.onBackPressed()
        startActivity(Intent(this@ForbiddenActivity, LoginActivity::class.java))
        finish()
    }

    /**
     * 常规退出
     */
    fun logOut() {
        // Each key is reset by hand before clearAll wipes the whole preference store.
        SpUtil.put(this@ForbiddenActivity, "userUuid", "")
        SpUtil.put(this@ForbiddenActivity, "token", "")
        SpUtil.putUser(this@ForbiddenActivity, "userBase", null)
        SpUtil.put(this@ForbiddenActivity, "isLogin", false)
        SpUtil.put(this@ForbiddenActivity, "userType", "")
        SpUtil.put(this@ForbiddenActivity, "isVip", "0")
        SpUtil.put(this@ForbiddenActivity, "isGatTimeLong", 0L)
        SpUtil.put(this@ForbiddenActivity, "isLogin", false)
        SpUtil.clearAll(this@ForbiddenActivity)
        // These steps share one try block, so an exception in one skips the ones after it. For
        // example, if JMessageClient.logout throws, no navigation happens and this screen stays
        // open.
        try {
            JMessageClient.logout()
            com.melrimex.chat.melrimex.base.BaseActivity.startActivity(this@ForbiddenActivity, LoginActivity::class.java)
            finish()
            QlApplication.finishAllNotLogin(LoginActivity::class.java)
        } catch (e: Exception) {
        }
    }

    // The method name follows the EventBus main-thread handler convention. Only an isDelete of
    // exactly "0" leaves this screen; any other value, null included, keeps it open.
    fun onEventMainThread(activation: UserBaseBean) {
        if (activation.isDelete == "0") {
            startActivity(Intent(this@ForbiddenActivity, MainActivity::class.java))
            finish()
        }
    }
}
