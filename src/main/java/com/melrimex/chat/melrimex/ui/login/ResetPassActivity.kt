/*
 * Runs one screen that either resets a password or registers a new account, depending on whether
 * the "title" extra contains "注册". initView attaches the presenter and wires the views, and
 * onDestroy detaches it. onClick checks the input and calls the presenter to send a code, reset
 * the password or register. Results come back through the ResetPassContract.View callbacks. Three
 * clear icons follow their fields' contents, and a countdown locks the code button after a code is
 * sent.
 */
package com.melrimex.chat.melrimex.ui.login

import android.annotation.SuppressLint
import android.content.Intent
import android.os.CountDownTimer
import android.support.v7.widget.AppCompatButton
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.TextView

import cn.qqtheme.framework.util.LogUtils

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.BaseActivity
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.contract.ResetPassContract
import com.melrimex.chat.melrimex.mvp.model.bean.LoginPass
import com.melrimex.chat.melrimex.mvp.model.bean.LoginPassBean
import com.melrimex.chat.melrimex.mvp.model.bean.ResetPass
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCode
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCodeBean
import com.melrimex.chat.melrimex.mvp.presenter.ResetPassPresenter
import com.melrimex.chat.melrimex.utils.PhoneUtils
import com.melrimex.chat.melrimex.utils.ResourceUtils

import kotlinx.android.synthetic.main.activity_reset_pass.*

class ResetPassActivity : BaseActivity(), ResetPassContract.View {

    override fun layoutId(): Int = R.layout.activity_reset_pass

    override fun initData() {

    }

    // The presenter is attached before any click listener is set, so every click that reaches
    // mPresenter has a view to report back to.
    override fun initView() {
        setSupportActionBar(toolbar)
        mPresenter.attachView(this)
        setSupportActionBar(toolbar)
        supportActionBar?.title = "设置新密码"
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        // Each of these views uses this activity as its click listener, and onClick tells them
        // apart by reference.
        val views = arrayOf<View>(cL, btResetLogin, tvCaptcha, tvPassLogin, clear_text
                , clear_new_pass_text, clear_affirm_pass_text)
        setOnClickListener(this, *views)
        ttile = "设置新密码"
        // Only the extra decides the mode. Later checks look for substrings of ttile, so the title
        // must contain "设置新密码" or "注册" for the submit button to send a request.
        ttile = intent.getStringExtra("title")
        // In register mode the link text becomes "验证码登录", which sends the tvPassLogin tap to
        // LoginMobileActivity in onClick. In reset mode the labels from the layout stay as they
        // are.
        if(ttile.contains("注册")){
            supportActionBar?.setTitle("用户注册")
            val  textViewLogin: TextView = tvPassLogin
            textViewLogin.text = "验证码登录"
            val  buttonRegister: AppCompatButton = btResetLogin
            buttonRegister.text = "注册"
            etNewPass.setHint(R.string.password_type)
            etAffirmPass.setHint(R.string.password_again)
        }
        // This and the next two watchers act only in onTextChanged, showing a field's clear icon
        // while it has any characters, spaces included, and hiding it when the field is empty.
        etMobileNumber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        clear_text.visibility = View.VISIBLE
                    } else {
                        clear_text.visibility = View.GONE
                    }
                }
            }
        })

        etNewPass.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s != null) {
                    if (s.isNotEmpty()) {
                        clear_new_pass_text.visibility = View.VISIBLE
                    } else {
                        clear_new_pass_text.visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

        etAffirmPass.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                if (s != null) {
                    if (s.isNotEmpty()) {
                        clear_affirm_pass_text.visibility = View.VISIBLE
                    } else {
                        clear_affirm_pass_text.visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }
        })

    }

    override fun doRequest() {
    }

    // Resets each clear icon's visibility from the current field text. Here the text is trimmed,
    // so a field holding only spaces counts as empty.
    override fun onResume() {
        super.onResume()

        val affirmTextChange: CharSequence = etMobileNumber.text.toString().trim()

        if (affirmTextChange.isNotEmpty()) {
            clear_text.visibility = View.VISIBLE
        } else {
            clear_text.visibility = View.GONE
        }

        val newTextChange: CharSequence = etNewPass.text.toString().trim()

        if (newTextChange.isNotEmpty()) {
            clear_new_pass_text.visibility = View.VISIBLE
        } else {
            clear_new_pass_text.visibility = View.GONE
        }

        val textChange: CharSequence = etAffirmPass.text.toString().trim()

        if (textChange.isNotEmpty()) {
            clear_affirm_pass_text.visibility = View.VISIBLE
        } else {
            clear_affirm_pass_text.visibility = View.GONE
        }

    }


    override fun onClick(v: View?) {

        when (v) {
            // Tapping the cL view hides the soft keyboard for each of the four input fields.
            cL -> {
                closeKeyBord(etMobileNumber, this)
                closeKeyBord(etCaptcha, this)
                closeKeyBord(etNewPass, this)
                closeKeyBord(etAffirmPass, this)

            }
            clear_text -> {
                etMobileNumber.setText("")
            }
            clear_new_pass_text -> {
                etNewPass.setText("")
            }
            clear_affirm_pass_text -> {
                etAffirmPass.setText("")
            }
            // Checks run in order, and the first failure shows a toast and returns, so each tap
            // gives one message. For example, phone "123", code "123456" and two matching valid
            // passwords pass every check until checkPhoneNum. The passwords are compared after
            // trimming but sent untrimmed.
            btResetLogin -> {
                if (TextUtils.isEmpty(etMobileNumber.text.toString().trim())) {
                    showToast(this, "手机号码不能为空")
                    return
                }
                if (TextUtils.isEmpty(etCaptcha.text.toString().trim())) {
                    showToast(this, "在验证码不能为空")
                    return
                }
                if (TextUtils.isEmpty(etNewPass.text.toString().trim())) {
                    showToast(this, "密码不能为空")
                    return
                }
                if (TextUtils.isEmpty(etAffirmPass.text.toString().trim())) {
                    showToast(this, "确认密码不能为空")
                    return
                }
                if (etNewPass.text.toString().trim() != etAffirmPass.text.toString().trim()) {
                    showToast(this, "两次密码不相同")
                    return
                }
                if (!PhoneUtils.checkPhoneNum(etMobileNumber.text.toString())){
                    showToast(this, "请输入正确的手机号码")
                    return
                }
                // The code only has to be at least 6 characters after trimming. "12345" is
                // rejected and "1234567" passes, since nothing checks an upper limit.
                if (etCaptcha.text.toString().trim().length<6){
                    showToast(this, "验证码错误")
                    return
                }

                if (!PhoneUtils.checkPass(etNewPass.text.toString().trim())){
                    showToast(this, "密码格式错误")
                    return
                }

                // The two request types take their arguments in a different order: ResetPass gets
                // phone, code, password, and LoginPass gets phone, password, code.
                if (ttile.contains("设置新密码")){

                    mPresenter.resetPass(ResetPass(etMobileNumber.text.toString(),
                            etCaptcha.text.toString(), etNewPass.text.toString()))
                }else if (ttile.contains("注册")){
                    mPresenter.register(LoginPass(etMobileNumber.text.toString(),
                             etNewPass.text.toString(),etCaptcha.text.toString()
                            ))
                }
            }
            tvCaptcha -> {

                // Sends the trimmed number with no local check. The countdown does not start here;
                // it starts only when setResetPassSeccessData gets a result that mentions
                // "mobileCode".
                mPresenter.requestCode(SendMobileCode(etMobileNumber.text.toString().trim()))

            }
            tvPassLogin -> {
                // These are two separate ifs, not else-if. The password-login branch finishes this
                // activity and passes along the phone number and the confirmed password. The
                // code-login branch leaves this activity on the back stack.
                if (tvPassLogin.text.contains("密码登")) {
                    val intent = Intent(this, LoginPassActivity::class.java)
                    intent.putExtra("phone_num", etMobileNumber.text.toString().trim())
                    intent.putExtra("password", etAffirmPass.text.toString().trim())
                    startActivity(intent)
                    finish()
                }

                if (tvPassLogin.text.contains("验证码登")) {
                    val intent = Intent(this, LoginMobileActivity::class.java)
                    intent.putExtra("title", "手机登录")
                    startActivity(intent)
                }
            }
        }

    }

    // The presenter is created the first time it is used, which is attachView in initView.
    private val mPresenter by lazy { ResetPassPresenter() }

    // Handles both the code-sent result and the reset result. If the result's string form contains
    // "mobileCode", the countdown starts. Anything else counts as a finished reset, which shows a
    // toast and closes the screen.
    override fun setResetPassSeccessData(any: Any) {
        if (any.toString().contains("mobileCode")) {
            countDown()
        } else {
            showToast(this, "设置成功")
            finish()
        }

    }

    // Passes the entered phone and new password, untrimmed, to LoginPassActivity, then closes this
    // screen so back does not return to it.
    override fun setRegisterSeccessData(loginPassBean: LoginPassBean) {
        val intent = Intent(this, LoginPassActivity::class.java)
        intent.putExtra("title", "密码登陆")
        intent.putExtra("phone_num", etMobileNumber.text.toString())
        intent.putExtra("password", etNewPass.text.toString())
        startActivity(intent)
        showToast(this, "注册成功")
        finish()
    }

    override fun setResetPassSeccessDataByCode(sendMobileCodeBean: SendMobileCodeBean) {
        // Only writes the bean to standard output; the UI does not change.
        println(sendMobileCodeBean.toString()+".mobileCode.toString()")
    }

    // Shows the server's failure message to the user as is, and logs it under TAG.
    override fun setRegisterFailData(loginPassBean: String) {
        LogUtils.error(TAG, "注册失败 " + loginPassBean)
        showToast(this, loginPassBean)
    }

    // Holds the mode text that initView reads from the intent. The empty default is replaced
    // before any click can happen.
    var ttile: String = ""
    // Kept as a field so onDestroy can cancel the running countdown. Each call to countDown
    // replaces it.
    private var countDownTimer: CountDownTimer? = null
    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
    }

    override fun dismissLoading() {
        progressBar.visibility = View.GONE
    }

    // Cancelling the timer stops onTick/onFinish from touching tvCaptcha after the activity is
    // gone. Detaching stops presenter callbacks from reaching this view.
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.cancel()
        mPresenter.detachView()
    }

    override fun showError(msg: String, errorCode: Int) {
        showToast(this, msg)
    }

    // Counts down 60000 ms in 1000 ms ticks. Each tick disables tvCaptcha and shows the whole
    // seconds left, rounded down by integer division: 59980 ms shows "59s". onFinish turns the
    // button back on and restores the get_captcha string.
    private fun countDown() { // 倒计时函数
        countDownTimer = object : CountDownTimer(60 * 1000, 1000) {
            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                tvCaptcha.setEnabled(false)
                tvCaptcha.setText((millisUntilFinished / 1000).toString() + "s")
            }

            override fun onFinish() {
                tvCaptcha.setEnabled(true)
                tvCaptcha.setText(ResourceUtils.getString(R.string.get_captcha))
            }
        }.start()
    }
}
