/*
 * A centered, cancelable notice dialog that puts the given message into tv_2 and closes when OkTV
 * is tapped.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.melrimex.chat.melrimex.R

class NoWeixinOrQqDialag(context: Context, s: String) : Dialog(context, R.style.DialogStyle), View.OnClickListener {

    /**
     * This is read once, by initData during construction, so changing txt later does not update
     * the shown text.
     */
    var txt = s

    init {
        setContentView(R.layout.dialog_noweinqq)
        //点击Dialog外部消失
        setCancelable(true)

        val layout_lp = window.attributes
        layout_lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layout_lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

        window.setGravity(Gravity.CENTER)

        initData()
    }

    private fun initView() {

    }

    private fun initData() {
        findViewById<TextView>(R.id.tv_2).text = txt
        findViewById<TextView>(R.id.OkTV).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // OkTV is the only view registered, so any click that arrives here closes the dialog.
        dismiss()
    }


}
