/*
 * Shows one saved payout account taken from the Intent extras and lets the user unbind it after
 * confirming in a dialog. initView reads the "BankCardItem" and "position" extras and then fills
 * the views through setBankCard. The confirm button opens UnbindDialog, and its confirm callback
 * sends delAccount with the item's uuid. When delAccountSuccess runs, the activity sets result
 * code 1002 with the position and flag=true, then finishes.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityUnBindBankCardBinding
import com.melrimex.chat.melrimex.dialog.UnbindDialog
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.AccountId
import com.melrimex.chat.melrimex.mvp.model.bean.BankCardItem
import com.melrimex.chat.melrimex.mvp.model.bean.FlagBean
import com.melrimex.chat.melrimex.ui.anchor.mvp.UnBindBankCardContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.UnBindBankCardPresenter
import com.melrimex.chat.melrimex.utils.BankInfo
import com.melrimex.chat.melrimex.utils.GlideApp
import kotlinx.android.synthetic.main.activity_un_bind_bank_card.*

class UnBindBankCardActivity : BaseActivity<UnBindBankCardPresenter, ActivityUnBindBankCardBinding>(), UnBindBankCardContract.View {
    // Nothing is fetched on start, because everything shown comes from the Intent extras.
    override fun doRequest() {
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun showFailMessge(msg: String) {
    }

    // Set from the extras in initView and read by setBankCard and the unbind callback.
    var bankCardItem: BankCardItem? = null
    // Index of this account in the caller's list, sent back in the result Intent.
    var position = 0
    override fun layoutId(): Int {
        setLiaghtSatusTextBarAndFullScreen(false)
        return R.layout.activity_un_bind_bank_card
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Both extras are cast without null checks, so a missing extra throws here.
        bankCardItem = intent.extras["BankCardItem"] as BankCardItem
        position = intent.extras["position"] as Int
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        setBankCard()
        // The activity itself receives the click and handles it in onClick.
        setOnClickListener(this, confirm)
    }

    private fun setBankCard() {
        name.text = bankCardItem?.userName
        // Last four digits of the account
        val k = bankCardItem?.account?.length?.minus(4)
        // For a 16-character account, k is 12, so s holds characters 12 through 15.
        val s = bankCardItem?.account?.substring(k!!, bankCardItem?.account!!.length)
        // Type "0" uses branding looked up by bankName, and type "1" uses a fixed icon, the
        // background for key "-1" and a fixed name and title; any other value leaves these views
        // unchanged.
        when (bankCardItem?.accountType) {
            "0" -> {
                if (bankCardItem?.account != null) {
                    // Bank name, title, icon and background are set only for accounts of at least
                    // 6 characters; shorter ones get an empty bank name.
                    if ((bankCardItem?.account?.length
                                    ?: 0) >= 6) {
                        val substring8 = bankCardItem?.account?.toCharArray()
                        bank_name.text = bankCardItem!!.bankName
                        supportActionBar?.setTitle(bankCardItem!!.bankName)
                        icon.setImageResource(com.melrimex.chat.melrimex.utils.BankInfo.getBankIcon(bankCardItem!!.bankName))
                        // BankInfo.getBankBg maps the bank name to an image name, which is loaded
                        // remotely into the background view.
                        GlideApp.with(this)
                                .load("https://static.example/appicon/" + com.melrimex.chat.melrimex.utils.BankInfo.getBankBg(bankCardItem!!.bankName))
                                .into(background)
                    } else {
                        bank_name.text = ""
                    }
                }
                name.text = bankCardItem?.userName
                number.text = s
            }
            "1" -> {
                number.text = s
                bottom.text = QlApplication.getContext().getString(R.string.alipay_addNotoabout)
                icon?.setImageResource(R.mipmap.bankicon8)
                GlideApp.with(this)
                        .load("https://static.example/appicon/" + com.melrimex.chat.melrimex.utils.BankInfo.getBankBg("-1"))
                        .into(background)
                bank_name.text = "支付宝"
                supportActionBar?.setTitle("支付宝")
            }
        }
    }

    override fun createPresenter(): UnBindBankCardPresenter {
        return UnBindBankCardPresenter(this)
    }

    override fun onClick(p0: View?) {
        when (p0?.id) {
            R.id.confirm -> {
                // The confirm listener is attached after show, and the request is sent only from
                // that callback.
                val unbindDialog = UnbindDialog(this, R.style.GiftDialogStyle)
                unbindDialog.show()
                unbindDialog.setOnConfirm(object : UnbindDialog.OnConfirm {
                    override fun onconfirm() {
                        // The dialog closes right after the request is sent, before any response
                        // arrives.
                        presenter?.delAccount(AccountId(bankCardItem?.uuid!!))
                        unbindDialog.dismiss()
                    }
                })
            }
        }
    }

    override fun delAccountSuccess(flagBean: FlagBean) {
        showToast(this, "解绑成功")
        val intent: Intent = Intent()
        intent.putExtra("position", position)
        intent.putExtra("flag", true)
        // Code 1002 together with position and flag tells the caller which entry was removed.
        setResult(1002, intent)
        finish()
    }
}
