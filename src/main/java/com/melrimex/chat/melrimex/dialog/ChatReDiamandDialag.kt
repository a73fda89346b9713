/*
 * Non-cancelable centered prompt that asks the user to recharge, with the passed text highlighted,
 * and then either opens DiamondActivity or just closes. The dialog is the click listener for both
 * buttons, and onClick tells them apart by comparing the clicked view.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.ui.mine.DiamondActivity
import kotlinx.android.synthetic.main.dialog_chat_rechage_.*

class ChatReDiamandDialag(context: Context,toString1:String):Dialog(context, R.style.DialogStyle), View. OnClickListener {
    var  toStrin=toString1

    init {
        setContentView(R.layout.dialog_chat_rechage_)
        setCancelable(false)
        getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT
        getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT
        getWindow().setGravity(Gravity.CENTER)
        initData()
    }
    override fun onClick(v: View?) {
        // Dismiss follows startActivity, so the prompt is gone when the user returns from the
        // recharge screen.
        if (v==OkTV){
            val intent = Intent(context, DiamondActivity::class.java)
            context.startActivity(intent)
            dismiss()
        }else if (v==NoTV){
            dismiss()
        }
    }

    private fun initData(){
        OkTV.setOnClickListener (this@ChatReDiamandDialag)
        NoTV.setOnClickListener (this@ChatReDiamandDialag)
        // Builds HTML so that only the passed value gets the second colour, placed between the two
        // string resources; Html.fromHtml turns it into styled text for tv_2.
        var text:String="<font color='#101010' size='17'>"+context.getString(R.string.chareg_in_chat2)+"</font>"+"<font color='#FF599E' size='17'>" +
                "$toStrin</font>"+"<font color='#101010' size='17'>" + context.getString(R.string.chareg_in_chat) + "</font>"
        tv_2.text=Html.fromHtml(text)
    }

    private fun initView(){

    }
}
