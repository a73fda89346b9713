/*
 * Cancelable confirmation dialog whose OK and No text views forward to an OnConfirm listener
 * supplied through setConfirm. The constructor inflates the layout, centers a wrap-content window
 * and wires both buttons. Neither click dismisses the dialog, so the listener has to.
 */
package com.melrimex.chat.melrimex.dialog.custom

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import com.melrimex.chat.melrimex.R
import kotlinx.android.synthetic.main.logout_room_and_enter_new.*

class LogoutAndEnterNewDialag(context: Context) : Dialog(context, R.style.DialogStyle), View.OnClickListener {
    private var onConfirm: OnConfirm? = null
    private fun initData() {
        OkTV.setOnClickListener(this)
        NoTV.setOnClickListener(this)

    }

    init {
        setContentView(R.layout.logout_room_and_enter_new)

        // Back presses or outside taps can dismiss this one without calling either callback,
        // unlike LogoutRoomDialag.
        setCancelable(true)
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.CENTER)
        initData()
    }

    interface OnConfirm {
        fun onCancle()
        fun onConFirm()
    }

    override fun onClick(v: View?) {
        if (v == OkTV) {
            onConfirm?.onConFirm()
        } else if (v == NoTV) {
            onConfirm?.onCancle()
        }
    }

    fun setConfirm(onConfirm1: OnConfirm) {
        this.onConfirm = onConfirm1
    }

}
