/*
 * Shows another chat user's profile in a centered dialog and turns taps on four views into
 * OnControlUserListerner callbacks: report (oneReport), cardView1 (twoSendGift), goto1
 * (threeAttion) and goto2 (fourgoHome). The follow state starts as the attention code from the
 * QueryUserBean and is held in attionSatus. That code is handed out with each goto1 tap, and the
 * caller sends the new code back through setAttionString, which also relabels the button. Taps do
 * nothing until setOnControlLister supplies a listener, and none of the actions closes the dialog.
 */
package com.melrimex.chat.melrimex.dialog

import android.app.Dialog
import android.content.Context
import android.support.v7.widget.CardView
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.LevelSet
import com.melrimex.chat.melrimex.view.FontTextView

class ChatSeeOtherDialog constructor(context: Context, userBaseBean1: QueryUserBean):Dialog(context, R.style.DialogStyle),View.OnClickListener{
    var lister: OnControlUserListerner?=null
    var userBaseBean:QueryUserBean
    /**
     * Holds the follow code, with "1", "-1" and "0" mapped to labels below. initData replaces this
     * empty default during construction, before any tap can arrive.
     */
    var attionSatus=""
    init {
        setContentView(R.layout.chat_see_other)
        this.userBaseBean=userBaseBean1
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window.attributes.width=WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes.height=WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.CENTER)
        initData()
    }
    /**
     * Identifies the tapped view by comparing it with each action view looked up by id. Each
     * branch passes the userBase part, not the whole QueryUserBean, and does nothing when no
     * listener is set.
     */
    override fun onClick(v: View?) {
        if(v==findViewById<TextView>(R.id.report)){
            if(lister!=null){
                lister!!.oneReport(userBaseBean.userBase)
            }
        }else
        if(v == findViewById<CardView>(R.id.cardView1)){
            if(lister!=null){
                lister!!.twoSendGift(userBaseBean.userBase)
            }
        }else
        if(v==findViewById<LinearLayout>(R.id.goto1)) {
            if (lister != null) {
                // Passes the code held at tap time, which is either the last value given to
                // setAttionString or the initial attention code.
                lister!!.threeAttion(userBaseBean.userBase,attionSatus)
            }
        }else
        if(v == findViewById<LinearLayout>(R.id.goto2)){
            if(lister!=null){
                lister!!.fourgoHome(userBaseBean.userBase)
            }
        }
    }

    /**
     * Updates the stored code and the button label together, so the next threeAttion call matches
     * what the user sees. A code other than "1", "-1" or "0" is stored but leaves the previous
     * label in place.
     */
    fun setAttionString(string: String){
        attionSatus=string
        // Example: after setAttionString("1") the button shows the unattention string. "-1" shows
        // "+" followed by the attention string, and "0" shows the mutual-attention string.
        if(string=="1"){
            findViewById<TextView>(R.id.btSubmitAttion).text=context.getString(R.string.unattention)
        }else
        if(string=="-1"){
            findViewById<TextView>(R.id.btSubmitAttion).text="+"+context.getString(R.string.attention)
        }else
        if(string=="0"){
            findViewById<TextView>(R.id.btSubmitAttion).text=context.getString(R.string.one_another_attention)
        }
    }

    private fun initData() {
        val userBean=userBaseBean.userBase
        // Seeds the follow code from the queried bean, so a goto1 tap before any setAttionString
        // call still passes a status.
        attionSatus=userBaseBean.attention
        GlideApp.with(context).load(userBean.headImg).circleCrop().into(findViewById<ImageView>(R.id.header))
        findViewById<TextView>(R.id.name).text=userBean.nickName
        findViewById<TextView>(R.id.age).text=userBean.age.toString()
        if(userBean.gender=="0"){
            findViewById<ImageView>(R.id.gender).setImageResource(R.mipmap.chat_female)
        }
        if(userBean.gender=="1"){
            findViewById<ImageView>(R.id.gender).setImageResource(R.mipmap.chat_male)
        }
        // The level badge appears only for type "0". Other types hide it with INVISIBLE, so its
        // space stays reserved.
        if(userBean.type=="0"){
            findViewById<CardView>(R.id.cardView).setCardBackgroundColor(context.resources.getColor(LevelSet.getCardBack(userBean.level)))
            findViewById<ImageView>(R.id.imageLevle_left).setImageResource(LevelSet.getImageLeft(userBean.level))
            findViewById<FontTextView>(R.id.levle_text).setText(userBean.level.toString())
        }else{
            findViewById<CardView>(R.id.cardView).visibility= Button.INVISIBLE
        }
        findViewById<TextView>(R.id.address).text=userBean.area
        // All four action views share this dialog as their click handler, and onClick dispatches
        // the taps.
        findViewById<TextView>(R.id.report).setOnClickListener(this)
        findViewById<CardView>(R.id.cardView1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.goto1).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.goto2).setOnClickListener(this)
        // Applies the same label mapping as setAttionString, here to the initial attention code.
        if(userBaseBean.attention=="1"){
            findViewById<TextView>(R.id.btSubmitAttion).text=context.getString(R.string.unattention)
        }else
        if(userBaseBean.attention=="-1"){
            findViewById<TextView>(R.id.btSubmitAttion).text="+"+context.getString(R.string.attention)
        }else
        if(userBaseBean.attention=="0"){
            findViewById<TextView>(R.id.btSubmitAttion).text=context.getString(R.string.one_another_attention)
        }
    }

    fun setOnControlLister(lister1: OnControlUserListerner) {
        this.lister = lister1
    }

    interface OnControlUserListerner{
        fun oneReport(userBaseBean1: UserBaseBean)
        fun twoSendGift(userBaseBean1: UserBaseBean)
        fun threeAttion(userBaseBean1: UserBaseBean,string:String)
        fun fourgoHome(userBaseBean1: UserBaseBean)
    }

}
