/*
 * Non-cancelable centered dialog that shows the given title text and closes only when OkTV is
 * tapped, because the dialog itself is the click listener and onClick always dismisses.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.melrimex.chat.melrimex.R
import kotlinx.android.synthetic.main.chat_control_dialog.*

class ChatControlDiaolog(context: Context,titile1:String):Dialog(context, R.style.DialogStyle), View. OnClickListener {
    var titile=titile1

    init {
        setContentView(R.layout.chat_control_dialog)
        setCancelable(false)
        getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT
        getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT
        getWindow().setGravity(Gravity.CENTER)
        initData()
    }
    override fun onClick(v: View?) {
        dismiss()
    }

    // Reads titile once here, so changing that property after construction does not update the
    // shown text.
    private fun initData(){
        tv_2.setText(titile)
        OkTV.setOnClickListener (this@ChatControlDiaolog)
    }
}
