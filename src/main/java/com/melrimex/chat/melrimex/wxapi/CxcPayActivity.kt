/*
 * Screen that shows the wallet price of an order and, on confirmation, starts the external wallet
 * payment through CXCpay. initView reads the order bean and a description text from the launching
 * intent's extras. If either is missing or a cast fails, it sets result code requstCode and
 * finishes before touching any view. The OK button calls payWithCXC with the stored order and
 * text, and a tap on the root layout closes the screen. onNewIntent checks a re-delivered intent
 * for another extra and finishes the same way when that extra is absent.
 */
package com.melrimex.chat.melrimex.wxapi

import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.TextView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.base.baseMvp.BaseActivity
import com.melrimex.chat.melrimex.databinding.ActivityCxcPayBinding
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.CXCOrderSubmitBean
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimpleContract
import com.melrimex.chat.melrimex.ui.anchor.mvp.SimplePresenter

class CxcPayActivity : BaseActivity<SimplePresenter, ActivityCxcPayBinding>(), SimpleContract.View {
    var mCXCOrderSubmitBean: CXCOrderSubmitBean? = null
    /**
     * Passed to the wallet as desc, and it must be non-empty for the screen to stay open.
     */
    var tex = ""

 override   fun initView(savedInstanceState: Bundle?) {
     try {
         // A missing extras bundle throws at the !! and a wrong or null value throws at the cast,
         // so both cases land in the catch below.
         val a=intent.extras!!.get("orderSubmit") as CXCOrderSubmitBean
         tex = intent.extras!!.get("tex") as String
         mCXCOrderSubmitBean=a
        if (mCXCOrderSubmitBean == null || tex.isEmpty()) {
            val i = Intent()
            // Every early exit reports requstCode (104) with an empty Intent, so the caller sees
            // the same code for any failure.
            setResult(CxcPayActivity.requstCode, i);
            finish()
            return
        }
     }catch (e:Exception){
         val i = Intent()
         showToast("app已运行2")
         setResult(CxcPayActivity.requstCode, i)
         finish()
         return
     }



        // The non-null assertion holds because every path that leaves the bean unset returns
        // above.
        findViewById<TextView>(R.id.tv_2).text = "需要支付" + mCXCOrderSubmitBean!!.cxcPrice + "cxc币"

        // Both views share onClick, which tells them apart by comparing the clicked view with a
        // fresh findViewById lookup.
        findViewById<TextView>(R.id.OkTV2).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.mycontent).setOnClickListener(this)
    }


    override fun doRequest() {

    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(getIntent())
        try {
            // A missing bundle or extra makes the cast to a non-null type throw, so the catch
            // block finishes the screen with requstCode.
            val a: CXCOrderSubmitBean = intent?.extras?.get("money1") as CXCOrderSubmitBean

            if (a == null) {
                val i = Intent()
                setResult(CxcPayActivity.requstCode, i)
                finish();

                return
            }

        } catch (e: Exception) {
            val i = Intent()
            setResult(CxcPayActivity.requstCode, i)

            finish();

            return
        }
    }



    override fun onClick(p0: View?) {
        when (p0) {
            findViewById<TextView>(R.id.OkTV2) -> {
                // Does nothing if no order was stored in initView.
                mCXCOrderSubmitBean?.let { payWithCXC(it) }
            }
            findViewById<ConstraintLayout>(R.id.mycontent) -> finish()
        }
    }

    private fun payWithCXC(orderSubmit: CXCOrderSubmitBean) {
        CXCpay.instance.paywith(orderSubmit, tex)
    }

    override fun createPresenter(): SimplePresenter {
        return SimplePresenter(this)
    }

    override fun layoutId(): Int {
        return R.layout.activity_cxc_pay
    }

    override fun showLoading() {
        showProgressOnActivty()
    }

    override fun hideLoading() {
        hideProgressOnActivty()
    }



    override fun showFailMessge(msg: String) {

    }

    companion object {
        /**
         * Result code for every early finish, exposed read-only through requstCode.
         */
        private var RequstCode = 104

        val requstCode: Int
            get() = RequstCode
    }


}
