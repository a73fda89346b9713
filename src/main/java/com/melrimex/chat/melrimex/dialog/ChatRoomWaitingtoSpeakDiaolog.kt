/*
 * Shows a centered, cancelable dialog with the number of remaining speaking seats, taken from the
 * count string passed at construction. A tap on OK is reported to an optional OnControlListner,
 * and the dialog then closes itself. The label is filled once during init, so the shown count does
 * not change afterwards.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import com.melrimex.chat.melrimex.R

class ChatRoomWaitingtoSpeakDiaolog constructor(context: Context, count1:String) :Dialog(context, R.style.DialogStyle), View.OnClickListener{
    var count:String=""
    var onControlListner1: OnControlListner?=null
    init {
        setContentView(R.layout.chat_waiting_to_speak)
        this.count=count1
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window.attributes.width=WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes.height=WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.CENTER)
        initData()
    }

    /**
     * OkTV is the only view registered with this handler. The dialog is dismissed after the tap
     * whether or not a callback was set.
     */
    override fun onClick(v: View?) {
        if(onControlListner1!=null){
            onControlListner1!!.toWaitingSay()
        }
        dismiss()
    }
    private fun initView(){

    }
    private fun initData() {
        // The count string is inserted unchanged into the label text.
        findViewById<TextView>(R.id.tv_2).text="当前剩余$count" +"个上麦席位"
        findViewById<TextView>(R.id.OkTV).setOnClickListener(this)
    }

    public interface OnControlListner{
        fun toWaitingSay()
    }

    /**
     * Can be set at any time before OK is tapped, because onClick reads the field at click time.
     */
    fun setControlLister(onControlListner: OnControlListner) {
        this.onControlListner1 = onControlListner
    }
}
