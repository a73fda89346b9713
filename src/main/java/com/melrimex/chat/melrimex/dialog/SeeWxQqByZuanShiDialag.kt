/*
 * Shows a centered, cancelable dialog asking whether to spend a given number of diamonds to unlock
 * a QQ or WeChat number, and forwards a confirm tap to a registered listener. The price and type
 * properties are initialized before the init block because Kotlin runs property initializers and
 * init blocks in textual order. initData can therefore read them when it builds the prompt. After
 * that, the layout is inflated and both controls are wired.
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
 * 钻石查看微信/QQ dialog
 */
class SeeWxQqByZuanShiDialag(context: Context,p:String,t:String) : Dialog(context, R.style.DialogStyle), View.OnClickListener {
    private var onyesClick: onYesOnclickListener? = null

    private var price:String = p
    private var type:String = t

    init {
        setContentView(R.layout.dialog_seewxqq_zuanshi)
        setCancelable(true)
        window!!.attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.CENTER)
        initData()
    }

    override fun onClick(v: View?) {
        when(v){
            findViewById<TextView>(R.id.dialog_seewxqq_closeIv)->{
                dismiss()
            }
            // A confirm tap does not dismiss the dialog, so the listener must close it if that is
            // wanted.
            findViewById<TextView>(R.id.dialog_seewxqq_OkTV)->{
                if (null != onyesClick) if (null != onyesClick)
                    onyesClick!!.onYesClick()
            }
        }
    }

    interface onYesOnclickListener {
        fun onYesClick()
    }

    fun setYesOnclickListener( listener: SeeWxQqByZuanShiDialag.onYesOnclickListener?) {
        this.onyesClick = listener
    }

    private fun initData() {
        findViewById<TextView>(R.id.dialog_seewxqq_closeIv).setOnClickListener(this)
        findViewById<TextView>(R.id.dialog_seewxqq_OkTV).setOnClickListener(this)

        // Only the exact string "0" selects the QQ wording; any other type, including an empty
        // one, gets the WeChat wording. For example, price "20" with type "0" produces the QQ
        // prompt with 20 inserted.
        if (type=="0"){
            findViewById<TextView>(R.id.tv_2).text="该女神设置需要花费$price" +"钻石才能 解锁QQ号哦，确认获取？"
        }else{
            findViewById<TextView>(R.id.tv_2).text="该女神设置需要花费$price" +"钻石才能 解锁微信号哦，确认获取？"
        }

    }

}
