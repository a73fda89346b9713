/*
 * A centered dialog that cannot be cancelled. Its two controls, the goto5 image and the goto4
 * button, both just dismiss it, so the back key and touches outside the dialog never close it.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.AppCompatButton
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.melrimex.chat.melrimex.R

import kotlinx.android.synthetic.main.dialog_jianhuang.*

class JianhuangDialag(context: Context) : Dialog(context, R.style.DialogStyle), View.OnClickListener {

    init {

        setContentView(R.layout.dialog_jianhuang)
        // Because the dialog is not cancelable, tapping goto5 or goto4 is the only way it closes.
        setCancelable(false)

        //改变Dialog默认大小
        val layout_lp = window.attributes
        layout_lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layout_lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

        getWindow().setGravity(Gravity.CENTER)

        initData()
    }

    private fun initView() {

    }

    private fun initData() {
        findViewById<ImageView>(R.id.goto5).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.goto4).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // The clicked view is compared with the synthetic view references, so this matches only
        // those exact instances.
        when(v){
            goto5->{
                dismiss()
            }
            goto4->{
                dismiss()
            }
        }


    }



}
