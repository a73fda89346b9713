/*
 * Shows a centered, content-sized confirmation dialog. The init block sets the layout and window
 * size and sends both buttons' clicks to this class's onClick. onClick picks the listener that
 * matches the clicked view, calls it if one is set, and then dismisses the dialog, so the listener
 * runs while the dialog is still showing.
 */
package com.melrimex.chat.melrimex.dialog.custom

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.melrimex.chat.melrimex.R
import kotlinx.android.synthetic.main.dialog_disturb_remind.*

/**
 * Confirms turning on "do not disturb". Each button runs its listener and then closes the dialog.
 */
class DisturbRemindDialog(context: Context?) : Dialog(context!!, R.style.DialogStyle), View.OnClickListener {
    // Either listener may stay null, and then a tap on its button only closes the dialog.
    private var noOnclickListener: onNoOnclickListener? = null
    private var yesOnclickListener: onYesOnclickListener? = null

    init {
        setContentView(R.layout.dialog_disturb_remind)
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.CENTER)
        disturbYes.setOnClickListener(this)
        disturbNo.setOnClickListener(this)
    }

    fun setNoOnclickListener(listener: onNoOnclickListener?) {
        noOnclickListener = listener
    }

    fun setYesOnclickListener(listener: onYesOnclickListener?) {
        yesOnclickListener = listener
    }

    // v is compared with the two button references. Any other view skips both listeners and still
    // reaches dismiss().
    override fun onClick(v: View?) {
        if (v == disturbYes) {
            yesOnclickListener?.onYesClick()
        } else if (v == disturbNo) {
            noOnclickListener?.onNoClick()
        }
        dismiss()
    }

    // Declared as a fun interface, so Kotlin callers can pass a lambda.
    fun interface onYesOnclickListener {
        fun onYesClick()
    }

    fun interface onNoOnclickListener {
        fun onNoClick()
    }
}
