/*
 * Shows a centered, cancelable dialog with a close control and a confirm control, and hands the
 * confirm tap to a listener the caller registers. The init block inflates the layout and sizes the
 * window before initData attaches both controls to this dialog's onClick, because findViewById
 * only finds them after setContentView.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.melrimex.chat.melrimex.R

/**
 * 微信vip dialog
 */
class SeeWxQqByVipDialag(context: Context,listData:String) : Dialog(context, R.style.DialogStyle), View.OnClickListener {
    private var onyesClick: onYesOnclickListener? = null
    private var mListData :String = listData

    init {
        setContentView(R.layout.dialog_seewxqq_vip)
        setCancelable(true)
        window!!.attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.CENTER)
        initData()
    }

    /**
     * Matches the clicked view by identity against each control, looked up again on every tap. A
     * close tap dismisses the dialog, while a confirm tap leaves it open for the listener to
     * handle.
     */
    override fun onClick(v: View?) {
        when(v){
            findViewById<TextView>(R.id.dialog_seewxqq_closeIv)->{
                dismiss()
            }
            findViewById<TextView>(R.id.dialog_seewxqq_OkTV)->{
                if (null != onyesClick) if (null != onyesClick)
                    onyesClick!!.onYesClick()
            }
        }
    }

    interface onYesOnclickListener {
        fun onYesClick()
    }

    /**
     * Replaces any earlier listener; passing null clears it, after which confirm taps do nothing.
     */
    fun setYesOnclickListener( listener: SeeWxQqByVipDialag.onYesOnclickListener?) {
        this.onyesClick = listener
    }

    private fun initView() {

    }

    private fun initData() {
        findViewById<TextView>(R.id.dialog_seewxqq_closeIv).setOnClickListener(this)
        findViewById<TextView>(R.id.dialog_seewxqq_OkTV).setOnClickListener(this)
    }

}
