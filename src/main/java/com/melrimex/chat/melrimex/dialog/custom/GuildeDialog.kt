package com.melrimex.chat.melrimex.dialog.custom

import android.app.Dialog
import android.content.Context
import android.view.WindowManager
import com.melrimex.chat.melrimex.R
import kotlinx.android.synthetic.main.dialog_guilde.*

/**
 * Shows the guide picture once with an "I know" button, which reports to onKnowclickListener (the
 * caller closes the dialog there).
 */
class GuildeDialog(context: Context?) : Dialog(context!!, R.style.DialogStyle) {
    private var knowclickListener: onKnowclickListener? = null

    init {
        setContentView(R.layout.dialog_guilde)
        setCancelable(false)
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        guildeKnow.setOnClickListener { knowclickListener?.onKnowClick() }
    }

    fun setOnclick(listener: onKnowclickListener?) {
        knowclickListener = listener
    }

    fun interface onKnowclickListener {
        fun onKnowClick()
    }
}
