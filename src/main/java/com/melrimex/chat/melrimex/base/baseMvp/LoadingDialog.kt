/*
 * Centered loading dialog with the DialogStyle theme whose label can be replaced through showTest.
 */
package com.melrimex.chat.melrimex.base.baseMvp

import android.content.Context
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.app.AppCompatDialog
import android.view.Gravity
import android.view.View
import android.widget.TextView

import com.melrimex.chat.melrimex.R

/**
 *  work:加载框
 */
class LoadingDialog(context: Context) : AppCompatDialog(context, R.style.DialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(View.inflate(context, R.layout.dialog_loading, null))
        val window = window
        window?.setGravity(Gravity.CENTER)
    }

    override fun show() {
        val context = context
        if (context is AppCompatActivity) {
            // Showing a window for an activity that is finishing can fail, so show does nothing in
            // that case.
            if ((context as AppCompatActivity).isFinishing) {
                return
            }
        }

        super.show()
    }

    fun showTest(string: String) {
        // The content view must already be set, which happens in onCreate on the first show();
        // otherwise the lookup returns null and the cast throws.
        val textView: TextView = findViewById<TextView>(R.id.loading) as TextView
        textView?.text = string
    }
}
