/*
 * Shows a cancellable unbind confirmation sheet, pinned to the bottom of the screen at full width,
 * and calls the OnConfirm listener when the confirm text is tapped.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.melrimex.chat.melrimex.R

class UnbindDialog(context: Context, themeResId: Int) : Dialog(context, themeResId), View.OnClickListener {

    private var onConfirm: OnConfirm? = null

    init {
        setContentView(R.layout.dialog_unbind)
        setCancelable(true)
        val window = window
        // The window attributes are read out, changed and assigned back, so the full-width,
        // content-height size takes effect.
        val layoutParams = window!!.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = layoutParams
        window.setGravity(Gravity.BOTTOM)
        setData()
    }

    private fun setData() {
        // The dialog stays open after confirm, so closing it is left to the listener or the user.
        // Taps before setOnConfirm do nothing.
        findViewById<TextView>(R.id.confirom).setOnClickListener { onConfirm?.onconfirm() }
    }
    fun setOnConfirm(onConfirm1: OnConfirm) {
        this.onConfirm = onConfirm1
    }
    override fun onClick(v: View?) {

    }

    interface OnConfirm {
        fun onconfirm()
    }
}
