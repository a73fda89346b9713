package com.melrimex.chat.melrimex.dialog.custom

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.melrimex.chat.melrimex.R
import kotlinx.android.synthetic.main.dialog_remind_diamand.*

/**
 * Asks the user to recharge diamonds: a title, a message and two buttons. Each button runs its
 * listener and then closes the dialog. setTC, setYes and setCancle change the texts, before or
 * after show().
 */
class RemindDiamandDialog(context: Context?) : Dialog(context!!, R.style.DialogStyle), View.OnClickListener {
    private var noOnclickListener: onNoOnclickListener? = null
    private var yesOnclickListener: onYesOnclickListener? = null

    init {
        setContentView(R.layout.dialog_remind_diamand)
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.CENTER)
        remindYes.setOnClickListener(this)
        remindNo.setOnClickListener(this)
    }

    fun setNoOnclickListener(listener: onNoOnclickListener?) {
        noOnclickListener = listener
    }

    fun setYesOnclickListener(listener: onYesOnclickListener?) {
        yesOnclickListener = listener
    }

    /** Sets the title and the message. */
    fun setTC(title: String?, content: String?) {
        remindTitle.text = title
        remindMessage.text = content
    }

    fun setYes(text: String?) {
        remindYes.text = text
    }

    fun setCancle(text: String?) {
        remindNo.text = text
    }

    override fun onClick(v: View?) {
        if (v == remindYes) {
            yesOnclickListener?.onYesClick()
        } else if (v == remindNo) {
            noOnclickListener?.onNoClick()
        }
        dismiss()
    }

    fun interface onYesOnclickListener {
        fun onYesClick()
    }

    fun interface onNoOnclickListener {
        fun onNoClick()
    }
}
