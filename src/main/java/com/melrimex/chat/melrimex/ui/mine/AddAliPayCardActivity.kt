/*
 * Provides a form for entering an Alipay account holder's name and account number and submitting
 * them through the presenter. onClick checks the input, builds a BankCardAdd, keeps it in a field
 * and passes it to submitAliPayCard. When the presenter reports success, submitAliPayCardSuccess
 * returns that same object to the calling screen as a result and closes the form.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityAddAliPayCardBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.BankCardAdd
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.ui.anchor.mvp.AddAliPayCardContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.AddAliPayCardPresenter

import kotlinx.android.synthetic.main.activity_add_ali_pay_card.*

class AddAliPayCardActivity : BaseActivity<AddAliPayCardPresenter, ActivityAddAliPayCardBinding>(), AddAliPayCardContract.View {
    // Set in onClick before the request is sent, so the success callback can hand back the exact
    // object that was submitted.
    var bankCardAdd: BankCardAdd? = null
    override fun submitAliPayCardSuccess(flagBean: FlagBean) {
        // Only a flag equal to true closes the form; any other value leaves it open for another
        // try.
        if (flagBean.flag ==true){
            var intent = Intent()
            intent.putExtra("bankCardAdd",bankCardAdd)
            // Returns the submitted object under the "bankCardAdd" extra with result code 1001.
            setResult(1001,intent)
            finish()
        }
    }

    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_add_ali_pay_card
    }



    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)//是否展示图标
        supportActionBar?.title = "  添加支付宝账号"
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        // Routes taps on the submit button to this activity's onClick.
        setOnClickListener(this, btn_submit_pay)
    }

    override fun createPresenter(): AddAliPayCardPresenter {
        return AddAliPayCardPresenter(this)
    }


    override fun showLoading() {
        super.showProgressOnActivty()
    }

    override fun hideLoading() {
        super.hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(msg)
    }


    override fun doRequest() {

    }


    override fun onClick(p0: View?) {

        when (p0?.id) {
            R.id.btn_submit_pay -> {
                var name = edit_name.text.toString().trim()

                var cardNumber = edit_number.text.toString().trim()
                // Both fields are checked after trimming, so input made only of spaces counts as
                // empty and gets the name-and-account toast.
                if (name.isNotEmpty()&&cardNumber.isNotEmpty()){
                    // The minimum of 4 is checked against the trimmed account, so spaces around
                    // the account do not count toward it.
                    if (cardNumber.length<4){
                        showToast("请输入检查账户")
                        return
                    }
                    // The account number fills the first constructor argument and the name the
                    // fifth; the remaining values are fixed.
                    bankCardAdd = BankCardAdd(cardNumber,"", "", "", name, "1")
                    presenter?.submitAliPayCard(bankCardAdd!!)
                }else{
                    showToast("请输入正确的姓名和账户")
                }

            }
            else -> {
            }
        }


    }
}
