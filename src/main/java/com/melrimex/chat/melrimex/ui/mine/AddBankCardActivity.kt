/*
 * Collects an account holder name, an ID number, a card number, a bank name and a branch, checks
 * them, and submits them through the presenter. initView wires the toolbar, the submit button and
 * a watcher that fills the bank name from the card digits. onClick validates the fields, stores
 * the record in bankCardAdd and calls the presenter. The presenter's success callback then returns
 * that stored record to the caller, so it relies on onClick having set it first.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityAddBankCardBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.BankCardAdd
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.ui.anchor.mvp.AddAliPayCardContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.AddAliPayCardPresenter
import com.melrimex.chat.melrimex.utils.BankInfo
import com.melrimex.chat.melrimex.utils.UiUtils
import kotlinx.android.synthetic.main.activity_add_bank_card.*

import java.io.Serializable

class AddBankCardActivity : BaseActivity<AddAliPayCardPresenter, ActivityAddBankCardBinding>(), AddAliPayCardContract.View {
    override fun doRequest() {

    }

    override fun layoutId(): Int {
        // Adjusts the status bar as a side effect before handing back the layout resource.
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_add_bank_card
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        if (supportActionBar != null)
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        if (supportActionBar != null)
            supportActionBar!!.setHomeButtonEnabled(true) //设置返回键可用
        if (supportActionBar != null)
            supportActionBar!!.title = "  添加银行卡"
        // The toolbar's navigation arrow behaves like the system back key.
        toolbar.setNavigationOnClickListener { onBackPressed() }//监听返回按钮的点击事件（此处的this为Activity对象）
        // Submit clicks are routed to onClick below.
        setOnClickListener(this, btn_submit_pay)

        // Fill in the bank name once enough card digits are entered
        editText3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, i1: Int, i2: Int) {
                // Reads the field itself rather than s. With five digits the bank name is cleared,
                // so no stale name survives a deletion. The sixth digit triggers a lookup over the
                // whole digit array from offset 0.
                if (editText3.text.toString().length >= 6) {
                    val nameOfBank = BankInfo.getNameOfBank(editText3.text.toString().toCharArray(), 0)
                    editText4.setText(nameOfBank)
                } else {
                    editText4.setText(null)
                }

            }

            override fun afterTextChanged(editable: Editable?) {

            }
        })
    }

    override fun createPresenter(): AddAliPayCardPresenter {
        return AddAliPayCardPresenter(this)
    }

    /**
     * Null until a submit passes validation; the success callback sends this value back to the
     * caller.
     */
    var bankCardAdd: BankCardAdd? = null
    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(this, msg)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit_pay -> {
                val accountName = editText1.text.toString().trim()
                val alPayCard = editText2.text.toString().trim()
                val bankCard = editText3.text.toString().trim()
                val bankNmae = editText4.text.toString().trim()
                val bankBelong = editText5.text.toString().trim()
                // Checks run in a fixed order: empty fields, then the ID number, then the card
                // number. The first failure shows a toast and stops without calling the presenter.
                if (accountName.isEmpty() || alPayCard.isEmpty() || bankCard.isEmpty() || bankNmae.isEmpty() || bankBelong.isEmpty()) {
                    showToast(this@AddBankCardActivity, "请检查输入信息")
                    return
                }
                if (!UiUtils.IDCardValidate(alPayCard)) {
                    showToast(this@AddBankCardActivity, "请检查身份证号")
                    return
                }
                if (!BankInfo.checkBankCard(bankCard)) {
                    showToast(this@AddBankCardActivity, "请检查银行卡号")
                    return
                }
                // The final argument is always the literal "0".
                bankCardAdd = BankCardAdd(bankCard, bankNmae, bankBelong, alPayCard, accountName, "0")
                presenter?.submitAliPayCard(bankCardAdd!!)
            }
        }
    }

    override fun submitAliPayCardSuccess(flagBean: FlagBean) {
        // A null flag counts as false, so the screen stays open and no result is set.
        if (flagBean.flag ?: false) {
            val intent = Intent()
            intent.putExtra("bankCardAdd", bankCardAdd as Serializable?)
            // The caller must read result code 1001 and the extra key "bankCardAdd".
            setResult(1001, intent)
            finish()
        }
    }

}
