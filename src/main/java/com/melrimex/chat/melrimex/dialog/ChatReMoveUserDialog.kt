/*
 * Cancelable centered dialog offering to leave the room or stop speaking; it reports the choice
 * through an OnRemove callback and then closes. Call setSpeaking(false) to hide the stop-speaking
 * option when it does not apply.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.melrimex.chat.melrimex.R
import kotlinx.android.synthetic.main.chat_remove_dialog.*

class ChatReMoveUserDialog(context: Context):Dialog(context, R.style.DialogStyle), View. OnClickListener {

    var onRevome:OnRemove?=null

    init {
        setContentView(R.layout.chat_remove_dialog)
        setCancelable(true)
        // Tapping outside or pressing back closes the dialog without calling either OnRemove
        // method.
        setCanceledOnTouchOutside(true)
        getWindow().getAttributes().width = ViewGroup.LayoutParams.WRAP_CONTENT
        getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT
        getWindow().setGravity(Gravity.CENTER)
        initData()
    }

    // Only hides OkTV2; passing true leaves its current visibility unchanged.
    fun setSpeaking(isSpeaking:Boolean) {
        if (!isSpeaking) {
            OkTV2.visibility=View.GONE
        }
    }
    // With no OnRemove set, either button just dismisses the dialog.
    override fun onClick(v: View?) {
        if (v==OkTV){
            onRevome?.leaveRoom()
            dismiss()
        }else if (v==OkTV2){
            onRevome?.stopSpeaking()
            dismiss()
        }
    }

    private fun initData(){
        OkTV.setOnClickListener (this@ChatReMoveUserDialog)
        OkTV2.setOnClickListener(this@ChatReMoveUserDialog)
    }

     fun setOnRemove(onRevome1: OnRemove){
         onRevome=onRevome1
     }


    interface OnRemove{
        fun leaveRoom()
        fun stopSpeaking()
    }
}
