/*
 * Shows an error text in a centred dialog and lets the user copy it. Tapping goto1 puts that
 * view's own text on the clipboard and shows a short toast, and tapping goto5 closes the dialog.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.text.ClipboardManager
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.QlApplication

class Developer_error_dialog(activity: Activity) : Dialog(activity, R.style.DialogStyle), View.OnClickListener {

    private var activty: Activity = activity

    init {
        setContentView(R.layout.develp_error_dialog)
        setCancelable(true)
        window!!.attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.CENTER)
        initData()
    }

    override fun onClick(view: View?) {

        // Only goto1 and goto5 are registered in initData, so these two branches cover every
        // click.
        when (view?.id) {
            R.id.goto1 -> {
                // The clipboard service comes from the application context, while the toast uses
                // the activity. The cast to android.text.ClipboardManager works because the
                // returned android.content.ClipboardManager extends it.
                val systemService = QlApplication.context.getSystemService(Context.CLIPBOARD_SERVICE)

                val cmb = systemService as ClipboardManager
                val view = findViewById<TextView>(R.id.goto1)
                cmb.setText(view?.getText().toString())
                Toast.makeText(activty, "已复制", Toast.LENGTH_SHORT).show()
            }
            R.id.goto5 -> {
                dismiss()
            }

        }


    }

    private fun initData() {
        findViewById<View>(R.id.goto5).setOnClickListener(this)
        findViewById<View>(R.id.goto1).setOnClickListener(this)
    }
}
