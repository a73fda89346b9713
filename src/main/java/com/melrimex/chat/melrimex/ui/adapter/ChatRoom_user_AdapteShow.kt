/*
 * Binds one seat of a room's user grid from ShowUserDto. It shows the avatar, the gender icon and
 * the selection overlay, and it wires the same three click targets as the voice seats. There is no
 * status or speaking handling, and the speaker view is always hidden.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.annotation.SuppressLint
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.ShowUserDto
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.GlideApp

class ChatRoom_user_AdapteShow(layoutRedid: Int, data: ArrayList<ShowUserDto>) : MyBaseQuickAdaptetr<ShowUserDto, MyBaseViewHolder>(layoutRedid, data) {
    @SuppressLint("ResourceType")
    override fun convert(helper: MyBaseViewHolder, item: ShowUserDto) {
        var headImage = helper.getView<ImageView>(R.id.mainImage)
        var speaker = helper.getView<ImageView>(R.id.speaker)
        var gender = helper.getView<ImageView>(R.id.userGender)
        var nickName = helper.getView<TextView>(R.id.userName)
        var editLayout = helper.getView<ConstraintLayout>(R.id.removeLayout)
        GlideApp.with(mContext).load(item.headImg).placeholder(R.drawable.header).circleCrop().into(headImage)

        nickName.text = item.nickName
        nickName.text = "       "
        // Only "1" and "0" change the gender icon. Other values keep the recycled view's current
        // image.
        if (item.gender == "1") {
            gender.setImageResource(R.mipmap.chat_male)
        }
        if (item.gender == "0") {
            gender.setImageResource(R.mipmap.chat_female)
        }
        // The overlay is set in both directions so that recycled rows follow their own item's
        // isSelected.
        if (item.isSelected) {
            editLayout.visibility = View.VISIBLE
        }
        if (!item.isSelected) {
            editLayout.visibility = View.GONE
        }
        // The speaker view is hidden without condition, so this variant never shows a mic
        // indicator.
        speaker.visibility=View.GONE

        // Each of these ids must exist in the item layout, because taps on them reach the
        // adapter's child click listener rather than the item click.
        helper.addOnClickListener(R.id.userName)
        helper.addOnClickListener(R.id.removeLayout)
        helper.addOnClickListener(R.id.mainContont)

    }

}
