/*
 * Shows a centered, cancelable dialog with three text lines and two closing controls, and fills
 * those lines with colored HTML text when setDaimand is called. The constructor inflates the
 * layout and then registers the dialog itself as click listener for all five views, so onClick
 * routes every tap by view id. Tapping goto2 opens RechargeActivity2, while goto4 and goto5
 * dismiss the dialog. setDaimand must run after construction, because it looks up the views that
 * setContentView created.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.support.v7.widget.AppCompatButton
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.ui.mine.RechargeActivity2

class First_Show_dialog(activity: Activity) : Dialog(activity, R.style.DialogStyle), View.OnClickListener
{
    private var onyesClick: onYesOnclickListener? = null
    private val activty: Activity

    interface onYesOnclickListener
    {
    }

    init
    {
        // Must come before initData: until the layout is set, findViewById finds nothing and the
        // listener calls there would throw.
        setContentView(R.layout.first_show_dialog)
        activty = activity
        setCancelable(true)
        window.attributes.width = WindowManager.LayoutParams.WRAP_CONTENT  //调整dialog背景大小
        window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.CENTER)
        initData()
    }

    override fun onClick(v: View?)
    {
        // A null view gives a null id, which matches no branch, so nothing happens.
        when (v?.id)
        {
            R.id.goto1 ->
            {
                // no action
            }
            R.id.goto2 -> {
                // Starts from the dialog's context and does not dismiss, so the dialog stays open
                // behind the new screen.
                var intent = Intent(context, RechargeActivity2::class.java)
                context.startActivity(intent)
            }
            R.id.goto3 ->
            {
                // no action
            }
            R.id.goto4 -> {
                this.dismiss()
            }
            R.id.goto5 ->
            {
                this.dismiss()
            }
        }
    }


    fun setYesOnclickListener(listener: onYesOnclickListener?)
    {
        onyesClick = listener
    }

    private fun initData()
    {
        findViewById<TextView>(R.id.goto1).setOnClickListener(this)
        findViewById<TextView>(R.id.goto2).setOnClickListener(this)
        findViewById<TextView>(R.id.goto3).setOnClickListener(this)
        findViewById<AppCompatButton>(R.id.goto4).setOnClickListener(this)
        findViewById<ImageView>(R.id.goto5).setOnClickListener(this)
    }
    fun setDaimand(i: Int)
    {
        // Three font segments are joined, and the middle one holds the number and a fixed suffix.
        // Example: setDaimand(50) shows first_login_21, then "50" and the suffix in the second
        // color, then first_login_22.
        val first_clickhere = "<font color='#FF101010' size='18'>" + context.getString(R.string.first_login_21) + "</font>" + "<font color='#FF599E' size='18'>" + i + "钻石" + "</font>" + "<font color='#FF101010' size='18'>" + context.getString(R.string.first_login_22) + "</font>"
        try {
            findViewById<TextView>(R.id.goto1).setText(Html.fromHtml(first_clickhere))
        }
        catch (e: NoSuchMethodError) {
            findViewById<TextView>(R.id.goto1).setText(context.getString(R.string.first_login_21) + i + "钻石" + context.getString(R.string.first_login_22))
        }
        // Same layout as the first line, except that the middle resource string is also
        // underlined.
        val first_upgrade = "<font color='#FF101010' size='18'>" + context.getString(R.string.first_login_31) + "</font>" + "<font color='#FF599E' size='18'><u>" + context.getString(R.string.first_login_32) + "</u></font>" + "<font color='#FF101010' size='18'>" + context.getString(R.string.first_login_33) + "</font>"
        try {
            findViewById<TextView>(R.id.goto2).setText(Html.fromHtml(first_upgrade))
        }
        catch (e: NoSuchMethodError) {
            findViewById<TextView>(R.id.goto2).setText(context.getString(R.string.first_login_31) + context.getString(R.string.first_login_32) + context.getString(R.string.first_login_33))
        }
        val first_identity = "<font color='#FF101010' size='18'>" + context.getString(R.string.first_login_41) + "</font>" + "<font color='#FF599E' size='18'>" + context.getString(R.string.first_login_42) + "</font>" + "<font color='#FF101010' size='18'>" + context.getString(R.string.first_login_43) + "</font>"
        try {
            findViewById<TextView>(R.id.goto3).setText(Html.fromHtml(first_identity))
        }
        catch (e: NoSuchMethodError) {
            findViewById<TextView>(R.id.goto3).setText(context.getString(R.string.first_login_41) + context.getString(R.string.first_login_42) + context.getString(R.string.first_login_43))
        }
    }

    private fun initView()
    {

    }

}
