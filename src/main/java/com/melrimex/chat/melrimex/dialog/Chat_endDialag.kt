/*
 * Shows a centred, wrap-content end-of-chat notice that the back key cannot cancel, so pressing
 * the OkTV button wired in initData is its only shown way to close.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import com.melrimex.chat.melrimex.R

class Chat_endDialag(context: Context) : Dialog(context, R.style.DialogStyle), View.OnClickListener {

    init {
        setContentView(R.layout.chat_end_dialog)
        setCancelable(false)
        window!!.attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.CENTER)
        initData()
    }

    /**
     * Dismisses on any clicked view, since OkTV is the only view registered to this listener.
     */
    override fun onClick(view: View?) {
        dismiss()
    }

    private fun initView() {

    }

    private fun initData() {
        findViewById<View>(R.id.OkTV).setOnClickListener(this)
    }
}
