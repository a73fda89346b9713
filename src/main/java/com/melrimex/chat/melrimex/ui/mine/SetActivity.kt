/* Written for this project from how its own code uses it: the settings screen opened from the "my"
 * pages (MineFragment and MineAnchorFragment, clSet). */
package com.melrimex.chat.melrimex.ui.mine

import android.annotation.SuppressLint
import android.view.View

import cn.jpush.im.android.api.JMessageClient

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.net.exception.RetrofitManager
import com.melrimex.chat.melrimex.rx.SchedulerUtil
import com.melrimex.chat.melrimex.ui.login.LoginActivity
import com.melrimex.chat.melrimex.utils.SpUtil

import kotlinx.android.synthetic.main.activity_set.*

/**
 * Settings: help and feedback, about, and sign-out. Sign-out tells the server and then clears the
 * stored session the same way ForbiddenActivity does, whatever the server answers.
 */
class SetActivity : BaseActivity() {

    override fun layoutId(): Int = R.layout.activity_set

    override fun initView() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle(R.string.mine_settings)
        toolbar.setNavigationOnClickListener { onBackPressed() }
        setOnClickListener(this, clHelp, clAbout, btLoginOut)
    }

    override fun initData() {
    }

    override fun doRequest() {
    }

    @SuppressLint("CheckResult")
    override fun onClick(v: View?) {
        when (v) {
            clHelp -> startActivity(this, HelpAndAdviceActivity::class.java)
            clAbout -> startActivity(this, AboutActivity::class.java)
            btLoginOut -> {
                btLoginOut.isEnabled = false
                RetrofitManager.service.logout(Any()).compose(SchedulerUtil.ioToMain())
                        .subscribe({ logOut() }, { logOut() })
            }
        }
    }

    private fun logOut() {
        SpUtil.put(this, "userUuid", "")
        SpUtil.put(this, "token", "")
        SpUtil.putUser(this, "userBase", null)
        SpUtil.put(this, "isLogin", false)
        SpUtil.put(this, "userType", "")
        SpUtil.put(this, "isVip", "0")
        SpUtil.put(this, "isGatTimeLong", 0L)
        SpUtil.clearAll(this)
        try {
            JMessageClient.logout()
            startActivity(this, LoginActivity::class.java)
            finish()
            QlApplication.finishAllNotLogin(LoginActivity::class.java)
        } catch (e: Exception) {
        }
    }
}
