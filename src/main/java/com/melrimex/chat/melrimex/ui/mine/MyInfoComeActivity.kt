/*
 * Shows the user's income summary and is the entry point for withdrawing it. doRequest asks the
 * presenter for income, and the result comes back through getMyInComeSuccess. That method fills
 * the balance, settled and settlement fields, trims long settlement values, keeps the object in
 * income and decides whether the withdraw button is enabled. Tapping withdraw passes that stored
 * income to the withdrawal screen and sets shouldRefash, so onResume fetches the figures again
 * once the user comes back.
 */
package com.melrimex.chat.melrimex.ui.mine

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityMyInfoComeBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.MyIncome
import com.melrimex.chat.melrimex.ui.anchor.mvp.MyInfoComeContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.MyInfoComePresenter
import kotlinx.android.synthetic.main.activity_my_info_come.*
import java.util.Calendar

class MyInfoComeActivity : BaseActivity<MyInfoComePresenter, ActivityMyInfoComeBinding>(), MyInfoComeContract.View {
    /**
     * Set when the withdrawal screen is opened and cleared in onResume after one refetch, so
     * returning from it shows updated figures only once.
     */
    var shouldRefash=false
    override fun layoutId(): Int= R.layout.activity_my_info_come

    override fun getMyInComeSuccess(myIncome: MyIncome) {
       var view=findViewById<TextView>(R.id.diamand_topay)
        view.text=myIncome.balance.toString()
        income=myIncome
        // Settled shows "0" when it is null, when its text contains "null" or when it is exactly
        // "0"; otherwise its own text is shown.
        if(myIncome.settled==null||myIncome.settled.toString().contains("null")||myIncome.settled.toString().equals("0")){
            findViewById<TextView>(R.id.diamand_topayed).text="0"
        }else{
            findViewById<TextView>(R.id.diamand_topayed).text=myIncome.settled.toString()
        }

        // Long settlement values are cut to two decimal places
        if(myIncome.settlement.length<10) {
            findViewById<TextView>(R.id.settlement).text=myIncome.settlement.toString()
        }else{
            if (!myIncome.settlement.contains(".")) {
                findViewById<TextView>(R.id.settlement).text=myIncome.settlement.toString()
            }
            if (myIncome.settlement.contains(".")) {
                val list = myIncome.settlement.toString().split(".")
                if (list[1].length < 3) {
                    findViewById<TextView>(R.id.settlement).text=myIncome.settlement.toString()
                } else {
                    // The decimals are cut, not rounded: "12345.6789" (length 10) splits into
                    // "12345" and "6789", and since 4 ≥ 3 it shows "12345.67"; "123456789.5" keeps
                    // one decimal and is shown as it is.
                    findViewById<TextView>(R.id.settlement).text=list[0]+"."+list[1].substring(0,2)
                    // Writes the cut value back into the same object stored in income, so the
                    // withdrawal screen receives the value that is displayed.
                    myIncome.settlement=findViewById<TextView>(R.id.settlement).text.toString()
                }
            }
        }

        // Withdrawal is only possible on Sundays and Wednesdays when the settlement exceeds 100
        val calendar = Calendar.getInstance()
        findViewById<TextView>(R.id.btn_submit_pay).isEnabled=false
        when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> {
                if(findViewById<TextView>(R.id.settlement).text.toString().toDouble()>100){
                    findViewById<TextView>(R.id.btn_submit_pay).isEnabled=true
                }
            }
            Calendar.WEDNESDAY -> {
                if(findViewById<TextView>(R.id.settlement).text.toString().toDouble()>100){
                    findViewById<TextView>(R.id.btn_submit_pay).isEnabled=true
                }
            }

        }
    }

    /**
     * Null until the first successful income response arrives.
     */
    var income: MyIncome? = null
    override fun initView(savedInstanceState: Bundle?) {

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.title = "  我的收益"
        toolbar.setNavigationOnClickListener { _ ->
            onBackPressed()

        }

        info_more.setOnClickListener(this)
        btn_submit_pay.setOnClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        if(shouldRefash){
            // Refetches only after a return from the withdrawal screen, not on every resume.
            presenter?.getMyInCome(Any())
            shouldRefash=false
        }
    }

    override fun doRequest() {
        presenter?.getMyInCome(Any())
    }

    override fun createPresenter(): MyInfoComePresenter {

        return MyInfoComePresenter(this)
    }

    override fun showLoading() {
        showProgressOnActivty()

    }

    override fun hideLoading() {
        hideProgressOnActivty()

    }

    override fun showFailMessge(msg: String) {
        showToast(this@MyInfoComeActivity, msg)
    }


    /**
     * Views are matched by identity against the synthetic view references.
     */
    override fun onClick(v: View?) {
        if (v == info_more) {
            startActivity(Intent(this, MyShareInfoMoreActivity::class.java))

        } else if (v == btn_submit_pay) {
            val intent = Intent(this, CashwithdrawalAcitivty::class.java)
            // Carries the last loaded income, including any settlement value cut above.
            intent.putExtra("income", income)
            shouldRefash=true
            startActivity(intent)
        }
    }
}
