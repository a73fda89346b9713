/*
 * A centered, cancelable dialog with a single buy button. A tap on the button calls onYesClick on
 * the listener set through setYesOnclickListener. The dialog does not dismiss itself on that tap,
 * so the callback decides whether it closes.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Activity
import android.app.Dialog
import android.support.v7.widget.AppCompatButton
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import com.melrimex.chat.melrimex.R

import kotlinx.android.synthetic.main.nearbyfragment_buy_diamond_dialog.*

class NearByFragmentBuyDiamondDialog(activity: Activity) : Dialog(activity, R.style.DialogStyle), View
.OnClickListener {

    private var activty: Activity? = null
    private var onyesClick: onYesOnclickListener? = null

    init {
        activty = activity

        setContentView(R.layout.nearbyfragment_buy_diamond_dialog)
        //点击Dialog外部消失
        setCancelable(true)

        val layout_lp = window.attributes
        layout_lp.width = ViewGroup.LayoutParams.WRAP_CONTENT
        layout_lp.height = ViewGroup.LayoutParams.WRAP_CONTENT

        window.setGravity(Gravity.CENTER)

        initData()
    }

    private fun initView() {

    }

    private fun initData() {

        findViewById<AppCompatButton>(R.id.goto_buy_vip).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v) {
            // This matches the synthetic goto_buy_vip view by reference.
            goto_buy_vip -> {
                // With no listener set, the tap does nothing.
                if (onyesClick != null) {
                    if (onyesClick != null) {
                        onyesClick!!.onYesClick()
                    }
                }
            }
        }
    }

    // Passing null clears the callback, which turns the buy button into a no-op.
    fun setYesOnclickListener(listener: onYesOnclickListener?) {
        this.onyesClick = listener
    }

    interface onYesOnclickListener {
        fun onYesClick()
    }
}
