/*
 * Asks the user to confirm a payment and shows the constructor's amount inside the tv_2 text.
 * Pressing OkTV2 runs the OnSure callback and then dismisses, while a back press or a tap outside
 * closes the dialog without any callback.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.melrimex.chat.melrimex.R

class CxcPAYDialog(context: Context, money: String) : Dialog(context, R.style.DialogStyle), View.OnClickListener {


    /**
     * Optional and may be set through setOnSure or directly; it must be set before OkTV2 is
     * pressed for the confirmation to be reported.
     */
    var onRevome: OnSure? = null

    var money1: String = money

    init {
        setContentView(R.layout.cxc_pay_dialog)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window!!.attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.CENTER)
        initData()
    }

    override fun onClick(view: View?) {
        if (view === findViewById<View>(R.id.OkTV2)) {
            if(onRevome!=null){
                onRevome!!.sure()
            }
            dismiss()
        }
    }

    private fun initData() {
        (findViewById<View>(R.id.tv_2) as TextView).text = "需要支付${money1}cxc币"
        findViewById<View>(R.id.OkTV2).setOnClickListener(this)
    }

    fun setOnSure(onRevome1: OnSure) {
        this.onRevome = onRevome1
    }

    interface OnSure {
        fun sure()
    }
}
