/*
 * Lets the user bind a phone number by requesting a verification code and then submitting the
 * number with that code, and also offers a button that opens a WeChat business profile through the
 * WeChat SDK. onClick checks the input and hands the request to the presenter. The presenter then
 * calls requestCodeDataSuccess, which starts a 60-second lock on the send button, or
 * bindPhoneSuccess, which stores the number, calls getUserMine and closes the screen. Every exit
 * path goes through onBackPressed, which returns result code 1000 with the stored number.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityEidtAnchorPhoneBinding
import com.melrimex.chat.melrimex.global.Constants
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.BindMobileBean
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCode
import com.melrimex.chat.melrimex.mvp.model.bean.SendMobileCodeBean
import com.melrimex.chat.melrimex.ui.anchor.mvp.AddPhoneContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.AddPhonePresenter
import com.melrimex.chat.melrimex.utils.ResourceUtils
import com.tencent.mm.opensdk.modelbiz.JumpToBizProfile
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.activity_eidt_anchor_phone.*

class EidtAnchorPhoneActivity : BaseActivity<AddPhonePresenter, ActivityEidtAnchorPhoneBinding>(), AddPhoneContract.View {
    override fun doRequest() {
    }

    // This is the value returned under "text". It stays empty until bindPhoneSuccess copies the
    // input field into it, so leaving the screen earlier returns an empty string.
    var phone: String = ""

    override fun bindPhoneSuccess(sendMobileCode: Any) {
        btSubmit.text="已完成绑定"
        btSubmit.isClickable=false
        // The number must be copied before onBackPressed runs, because onBackPressed reads this
        // field into the result Intent.
        phone= acetTel.text.toString()
        getUserMine(QlApplication.context)
        onBackPressed()
    }

    override fun requestCodeDataSuccess(sendMobileCode: SendMobileCodeBean) {
        val reponse = sendMobileCode.mobileCode
        // The received code is shown in a dialog only when the debug flag is set, but the
        // countdown starts either way.
        if (Constants.IS_DEBUG) {
            MaterialDialog.Builder(this)
                    .content(reponse)
                    .show()
        }
        countDown()
    }

    private var timer: CountDownTimer? = null

    private fun countDown() {
        // It ticks every 1000 ms for 60000 ms. Each tick disables sendCode and shows the whole
        // seconds left, so 59400 ms left shows "59s". onFinish enables the button again.
        timer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                sendCode.isEnabled = true
                sendCode.text = ResourceUtils.getString(R.string.get_captcha)
            }

            @SuppressLint("SetTextI18n")
            override fun onTick(millisUntilFinished: Long) {
                sendCode.isEnabled = false
                sendCode.text = "${millisUntilFinished / 1000}s"
            }
        }.start()
    }

    override fun onDestroy() {
        // Cancelling stops any further onTick or onFinish calls from reaching this activity's
        // views after it is destroyed.
        timer?.cancel()
        super.onDestroy()
    }

    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_eidt_anchor_phone
    }

    override fun onBackPressed() {
        val intent = Intent()
        intent.putExtra("text",phone)
        // Code 1000 is returned on every exit, whether or not binding succeeded, so the caller
        // must check whether "text" is empty.
        setResult(1000,intent)
        finish()
    }


    override fun initView(savedInstanceState: Bundle?) {

        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener(object :View.OnClickListener{
            override fun onClick(view: View) {
                onBackPressed()
            }

        })
        // The three views registered here are the ones that onClick tells apart by identity.
        setOnClickListener(this,sendCode,btSubmit,weixinLayout)
    }

    override fun createPresenter(): AddPhonePresenter {
        return AddPhonePresenter(this)
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        this.showToast(msg)
    }

    override fun onClick(v: View?) {
        if (v==sendCode){
            val phone = acetTel.text.toString()
            // Only lengths 10 through 13 are accepted, so a 9-digit entry sets an error on the
            // field and sends no request.
            if(phone.isNullOrEmpty()||phone.length<10||phone.length>13){
                acetTel.error=getString(R.string.mobile_input_correct)
                return
            }
            presenter?.requestCodeData(SendMobileCode(phone))
        }else if(v==btSubmit){
            val phone = acetTel.text.toString()
            val code= acetCode.text.toString()
            if(phone.isNullOrEmpty() || phone.length<10||phone.length>13){
                acetTel.error=getString(R.string.mobile_input_correct)
                return
            }

            // A code that is blank after trimming is rejected, but an accepted code is sent as
            // typed, without trimming.
            if(code.trim()==""){
                acetCode.error=getString(R.string.code_input_correct)
                return

            }
            presenter?.bindPhone(BindMobileBean(phone,code))
        }else if(v==weixinLayout){
            // Any exception thrown while creating or sending the WeChat request is shown to the
            // user as a toast instead of crashing.
            try {
                val api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER",false)
                val req = JumpToBizProfile.Req()
                req.toUserName = "WX_PROFILE_ID_PLACEHOLDER" // 原始id
                req.extMsg = "" // 带参数
                req.profileType = 0
                api.sendReq(req)
            }catch (e:Exception){
                showToast(getString(R.string.noweixin))

            }
        }
    }
}
