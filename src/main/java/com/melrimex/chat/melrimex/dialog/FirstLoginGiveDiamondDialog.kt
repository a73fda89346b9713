/*
 * Shows a centred reward dialog for a first daily login and fills several TextViews with
 * HTML-formatted text in which a number or key phrase is coloured apart from the rest. The
 * constructor renders the given diamond count into give_dimond, and setDaimand later fills goto1,
 * goto2 and goto3. The goto4 button forwards a confirmation to the onYesOnclickListener, and goto5
 * closes the dialog.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Activity
import android.app.Dialog
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.melrimex.chat.melrimex.R

class FirstLoginGiveDiamondDialog(activity: Activity, num: String) : Dialog(activity, R.style.DialogStyle), View.OnClickListener {
    private var onyesClick: onYesOnclickListener? = null
    private var activty: Activity = activity
    /**
     * Kept as text and placed into the markup as given, so it is shown without any number
     * formatting.
     */
    private var diamond_num: String = num


    init {
        setContentView(R.layout.first_login_give_diamond_dialog)
        setCancelable(true)
        window!!.attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.setGravity(Gravity.CENTER)
        val s="<font color='#101010' size='15'>尊贵的VIP用户您好，今日登录，<br></font>"+"系统已赠送您<font color='#FF599E' size='15'>$diamond_num</font><font color='#101010' size='15'>钻石</font>"
        // Html.fromHtml turns the font tags into coloured spans and the br tag into a line break.
        findViewById<TextView>(R.id.give_dimond).setText(Html.fromHtml(s))
        initData()
    }


    override fun onClick(view: View?) {

        when (view?.id) {
            // Only calls the listener; the dialog stays open unless the listener dismisses it.
            R.id.goto4 -> {
                if (null != onyesClick) {
                    onyesClick!!.onYesClick()
                }
            }
            R.id.goto5 -> dismiss()

        }


    }

    fun setYesOnclickListener(onyesOnclickListener: onYesOnclickListener?) {
        onyesClick = onyesOnclickListener
    }

    interface onYesOnclickListener {
        fun onYesClick()
    }

    private fun initView() {

    }

    private fun initData() {
        findViewById<View>(R.id.goto4).setOnClickListener(this)
        findViewById<View>(R.id.goto5).setOnClickListener(this)
    }

    /**
     * Each of the three lines is built from three string resources, with the middle part coloured
     * and, in s2, also underlined. For example, diam = 50 makes the middle of goto1 read 50
     * followed by the diamond unit.
     */
    fun setDaimand(diam: Int) {

        val s1 = "<font color='#FF101010' size='18'>${context.getString(R.string.first_login_21)}</font>" +
                "<font color='#FF599E' size='18'>${diam.toString()}钻石</font>" +
                "<font color='#FF101010' size='18'>${context.getString(R.string.first_login_22)}</font>"

        try {
            findViewById<TextView>(R.id.goto1).setText(Html.fromHtml(s1))
        } catch (e: NoSuchMethodError) {

            // If fromHtml throws NoSuchMethodError, the same three parts are joined as plain text
            // without colour or underline.
            findViewById<TextView>(R.id.goto1).setText("${context.getString(R.string.first_login_21)}${diam.toString()}钻石${context.getString(R.string.first_login_22)}")

        }


        val s2 = "<font color='#FF101010' size='18'>${context.getString(R.string.first_login_31)}</font>" +
                "<font color='#FF599E' size='18'><u>${context.getString(R.string.first_login_32)}</u></font>" +
                "<font color='#FF101010' size='18'>${context.getString(R.string.first_login_33)}</font>"

        try {
            findViewById<TextView>(R.id.goto2).setText(Html.fromHtml(s2))
        } catch (e: NoSuchMethodError) {
            findViewById<TextView>(R.id.goto2).setText("${context.getString(R.string.first_login_31)}${context.getString(R.string.first_login_32)}${context.getString(R.string.first_login_33)}")
        }


        val s3 = "<font color='#FF101010' size='18'>${context.getString(R.string.first_login_41)}</font>" +
                "<font color='#FF599E' size='18'>${context.getString(R.string.first_login_42)}</font>" +
                "<font color='#FF101010' size='18'>${context.getString(R.string.first_login_43)}</font>"

        try {
            findViewById<TextView>(R.id.goto3).setText(Html.fromHtml(s3))
        } catch (e: NoSuchMethodError) {
            findViewById<TextView>(R.id.goto3).setText("${context.getString(R.string.first_login_41)}${context.getString(R.string.first_login_42)}${context.getString(R.string.first_login_43)}")
        }
    }
}
