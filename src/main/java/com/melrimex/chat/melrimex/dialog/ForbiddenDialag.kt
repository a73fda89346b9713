/*
 * Shows a centered dialog that cannot be cancelled, filled from a UserBaseBean: stopNote as the
 * cause and stopEndTime as the time. Because back presses and outside taps do not close it, the
 * close icon and the OK text are the only ways out, and both dismiss it.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean

class ForbiddenDialag(context: Context, listData: UserBaseBean) : Dialog(context, R.style.DialogStyle), View.OnClickListener
{
    private val mListData: UserBaseBean

    init
    {
        setContentView(R.layout.dialog_forbidden)
        mListData = listData
        setCancelable(false)
        window.attributes.width = WindowManager.LayoutParams.WRAP_CONTENT  //调整dialog背景大小
        window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.CENTER)
        initData()
    }

    // Only closeIv and OkTV register this listener, so any click here comes from one of them.
    override fun onClick(v: View?)
    {
        this.dismiss()
    }

    private fun initData()
    {
        findViewById<ImageView>(R.id.closeIv).setOnClickListener(this)
        findViewById<TextView>(R.id.OkTV).setOnClickListener(this)
        findViewById<TextView>(R.id.fibidden_cause).setText(mListData.stopNote)
        val fibidden_time = findViewById<TextView>(R.id.fibidden_time)
        fibidden_time.setText(mListData.stopEndTime)
    }

    private fun initView()
    {

    }
}
