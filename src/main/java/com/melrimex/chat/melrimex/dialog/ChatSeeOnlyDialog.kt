/*
 * Shows a read-only profile card for another user in a centered dialog that closes on an outside
 * touch. The constructor keeps only the userBase part of the QueryUserBean. initData, run once
 * during init, fills in the avatar, name, age, gender icon, level badge and area. No action views
 * are wired, so the only thing this dialog does beyond displaying the user is being dismissed.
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
import android.widget.TextView
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.QueryUserBean
import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean
import com.melrimex.chat.melrimex.utils.GlideApp
import com.melrimex.chat.melrimex.utils.LevelSet
import com.melrimex.chat.melrimex.view.FontTextView

class ChatSeeOnlyDialog constructor(context: Context, userBaseBean1: QueryUserBean) : Dialog(context, R.style.DialogStyle), View.OnClickListener {
    var userBaseBean: UserBaseBean

    init {
        setContentView(R.layout.chat_see_other_only)
        this.userBaseBean = userBaseBean1.userBase
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        window.attributes.width = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.setGravity(Gravity.CENTER)
        initData()
    }

    private fun initData() {
        // Glide loads the avatar asynchronously and crops it to a circle.
        GlideApp.with(context).load(userBaseBean.headImg).circleCrop().into(findViewById<ImageView>(R.id.header))
        findViewById<TextView>(R.id.name).text = userBaseBean.nickName
        findViewById<TextView>(R.id.age).text = userBaseBean.age.toString()
        // Gender is a string code. "0" picks the female icon, "1" picks the male icon, and any
        // other value keeps the image defined in the layout.
        if (userBaseBean.gender == "0") {
            findViewById<ImageView>(R.id.gender).setImageResource(R.mipmap.chat_female)
        }
        if (userBaseBean.gender == "1") {
            findViewById<ImageView>(R.id.gender).setImageResource(R.mipmap.chat_male)
        }
        // Only users of type "0" get a level badge. LevelSet maps the level number to the card
        // color resource and the left icon, and the number itself is shown as text.
        if (userBaseBean.type == "0") {
            findViewById<CardView>(R.id.cardView).setCardBackgroundColor(context.resources.getColor(LevelSet.getCardBack(userBaseBean.level)))
            findViewById<ImageView>(R.id.imageLevle_left).setImageResource(LevelSet.getImageLeft(userBaseBean.level))
            findViewById<FontTextView>(R.id.levle_text).setText(userBaseBean.level.toString())
        } else {
            // INVISIBLE hides the badge but keeps its space in the layout.
            findViewById<CardView>(R.id.cardView).visibility = Button.INVISIBLE
        }
        findViewById<TextView>(R.id.address).text = userBaseBean.area

    }

    override fun onClick(v: View?) {

    }
}
