/*
 * Shows a full-width chat-room menu pinned to the bottom of the screen and forwards taps on the
 * logout, report, movetoBlackList and minZie views to an OnMorethingtoDo callback. The click
 * listeners are attached only by setListerner, which stores the callback and calls setData again.
 * The setData call made during construction finds no callback yet, so it attaches nothing.
 * getBalckListText exposes the blacklist label so a caller can change its text.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melrimex.chat.melrimex.R

class ChatRoomMoreDialog constructor(context: Context, themeResId: Int) :Dialog(context, themeResId){
    var onMorethingtoDo:OnMorethingtoDo?=null
    init {
        setContentView(R.layout.chat_room_bottom)
        val params: WindowManager.LayoutParams = window.attributes//设置dialog显示大小
        params.width=WindowManager.LayoutParams.MATCH_PARENT
        params.height=WindowManager.LayoutParams.WRAP_CONTENT
        // Writing the changed params back through window.attributes is what applies the
        // full-width, wrap-height size.
        window.attributes=params
        window.setGravity(Gravity.BOTTOM)
        setData()
    }
    private fun setData(){
        // Listeners are registered only when a callback exists. Each lambda reads the field at
        // click time, so a later setListerner call changes where taps go.
        if(onMorethingtoDo!=null){
            findViewById<ImageView>(R.id.logout).setOnClickListener{
                onMorethingtoDo!!.onFourLogoutRoom()
            }
            findViewById<LinearLayout>(R.id.report).setOnClickListener{
                onMorethingtoDo!!.onOneMoreReport()
            }
            findViewById<ImageView>(R.id.movetoBlackList).setOnClickListener{
                onMorethingtoDo!!.onTwoMovetoBlackList()
            }
            findViewById<ImageView>(R.id.minZie).setOnClickListener{
                onMorethingtoDo!!.onThreeMinOutSide()
            }
        }
    }
    /**
     * Resolves the label from the layout set in init, so it works from the moment the dialog is
     * constructed.
     */
    fun getBalckListText():TextView{
        return findViewById(R.id.movetoBlackListtext)
    }

    interface OnMorethingtoDo{
        fun onOneMoreReport()
        fun onTwoMovetoBlackList()
        fun onThreeMinOutSide()
        fun onFourLogoutRoom()
    }
    override fun dismiss() {
        super.dismiss()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return super.onTouchEvent(event)
    }


    /**
     * Calling setData here is what actually binds the click listeners, because the constructor's
     * call ran before any callback was set.
     */
    fun setListerner(onMorethingtoDo1: OnMorethingtoDo) {
        this.onMorethingtoDo = onMorethingtoDo1
        setData()
    }
}
