/*
 * Screen for withdrawing settlement income to a saved collection account. initView reads the
 * MyIncome extra, shows its settlement amount and restores the last-used account from SpUtil.
 * doRequest and onResume ask CashPresenter for the account list, which arrives in
 * getSettlementAccountListSuccess and feeds the picker dialog. Submitting posts the typed amount
 * with the chosen account's uuid. On success that account is stored for next time and the screen
 * closes.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityCashwithdrawalAcitivtyBinding
import com.melrimex.chat.melrimex.dialog.ChooseBanKCashDialog
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.BankCardItem
import com.melrimex.chat.melrimex.mvp.model.bean.BankCardsEntity
import com.melrimex.chat.melrimex.mvp.model.bean.CashWithdrawal
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.mvp.model.bean.MyIncome
import com.melrimex.chat.melrimex.ui.anchor.mvp.CashContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.CashPresenter
import com.melrimex.chat.melrimex.utils.BankInfo
import com.melrimex.chat.melrimex.utils.SpUtil
import kotlinx.android.synthetic.main.activity_cashwithdrawal_acitivty.*

class CashwithdrawalAcitivty : BaseActivity<CashPresenter, ActivityCashwithdrawalAcitivtyBinding>(), CashContract.View, View.OnClickListener {

    // The chosen card is stored as JSON under "bankCardItem", the same key initView reads, so the
    // next visit preselects it.
    override fun submitCashSuccess(any: FlagBean) {//提现成功，保存本次使用的账户
        val gson = Gson()
        SpUtil.put(this, "bankCardItem", gson.toJson(bankCardItem))
        this.showToast("提现成功,请等待")
        finish()
    }

    override fun getSettlementAccountListSuccess(bankCardsEntity: BankCardsEntity) {
        // This list decides what tapping the card row does: open the picker dialog when it has
        // items, or go to the add-card screen when it is null or empty.
        collectionAccounts = bankCardsEntity.collectionAccounts
    }

    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_cashwithdrawal_acitivty
    }

    override fun initView(savedInstanceState: Bundle?) {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = "  提现"
        // The "income" extra must be present and be a MyIncome, or this line throws.
        income = this.intent.extras!!.get("income") as MyIncome
        // Any failure while reading or parsing the saved card is swallowed. bankCardItem keeps its
        // current value and the card row is not filled.
        try {
            val j = SpUtil.get(this, "bankCardItem", "") as String
            val gson = Gson()
            bankCardItem = gson.fromJson(j, BankCardItem::class.java)
            fitBankItem()
        } catch (e: Exception) {

        }

        allCanMoney.text = String.format(getString(R.string.all_money_can_pay, income!!.settlement.toString()))
        toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })

        // One listener serves all three views, and onClick tells them apart by view id.
        setOnClickListener(this, banckCardMoer, tackOutAllMoney, btn_submit_pay)
        moneyTextNuber.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Example: clearing the field writes "0", which fires this watcher again. "99.5"
            // disables submit and "100" enables it. Text that does not parse as a double leaves
            // the button as it was.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (moneyTextNuber.text.toString().isEmpty()) {
                    moneyTextNuber.setText("0")
                }
                try {
                    if (moneyTextNuber.text.toString().toDouble() >= 100) {
                        btn_submit_pay.isEnabled = true
                    } else {
                        btn_submit_pay.isEnabled = false
                    }
                } catch (e: NumberFormatException) {
                }
            }
        })
    }

    override fun doRequest() {
        presenter?.getSettlementAccountList(any = Any())
    }

    override fun createPresenter() = CashPresenter(this)

    override fun onResume() {
        super.onResume()
        // The flag is set when the user leaves for the add-card screen, so the list is fetched
        // again on return. It is cleared so later resumes do not fetch again.
        if (inLftFromAddCard) {
            presenter?.getSettlementAccountList(any = Any())
            inLftFromAddCard = false
        }
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }

    override fun showFailMessge(msg: String) {
        showToast(msg)
    }

    var income: MyIncome? = null
    var bankCardItem: BankCardItem? = null
    var collectionAccounts: ArrayList<BankCardItem>? = null
    var inLftFromAddCard = false

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit_pay -> {
                // With no account chosen, submit behaves like a tap on the card row and prompts
                // for one.
                if (bankCardItem == null) {
                    banckCardMoer.performClick()
                } else {
                    // The amount is sent exactly as typed, as text.
                    presenter?.submitCash(CashWithdrawal(moneyTextNuber.text.toString(), bankCardItem!!.uuid))
                }
            }
            R.id.banckCardMoer -> {
                if (collectionAccounts.isNullOrEmpty()) {
                    startActivity(Intent(this, BankCardsActivity::class.java))
                    inLftFromAddCard = true
                } else {
                    // The position the dialog reports is used directly as an index into
                    // collectionAccounts.
                    val dialog = ChooseBanKCashDialog(this, R.style.GiftDialogStyle, collectionAccounts!!)
                    dialog.show()

                    dialog.setOnItemClick(object : ChooseBanKCashDialog.OnItemClick {
                        override fun onItemClicked(position: Int) {
                            bankCardItem = collectionAccounts!![position]
                            fitBankItem()
                            dialog.dismiss()
                        }

                    })

                }
            }
            R.id.tackOutAllMoney -> {
                // Fills the amount field with the full settlement, which also runs the watcher's
                // threshold check.
                moneyTextNuber.setText(income?.settlement)
            }
        }
    }

    /**
     *     account  账号
     *     accountType  1是支付宝，2是银行卡
     *     显示为 "银行名(卡尾号)"，支付宝显示为 "支付宝(卡尾号)"
     */
    private fun fitBankItem() {
        // Takes the last four characters of the account. For example, "6222020012345678" gives
        // "5678".
        val cardNum = bankCardItem?.account?.substring(bankCardItem?.account!!.length - 4, bankCardItem?.account!!.length)
        // Type "1" shows the Alipay icon. Any other type with an account of six or more characters
        // shows the bank's icon and name. A shorter account blanks the label.
        if (bankCardItem?.accountType == "1") {
            backicon?.setImageResource(R.mipmap.alipay_icon)
            banckName?.text = "支付宝(" + cardNum + ")"
        } else if (bankCardItem?.account != null) {
            if (bankCardItem?.account!!.length >= 6) {
                val bankName = bankCardItem?.bankName
                backicon?.setImageResource(BankInfo.getBankIcon(bankName))
                banckName?.text = bankName + "(" + cardNum + ")"
            } else {
                banckName?.text = ""
            }
        }
    }

}
