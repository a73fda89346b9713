/*
 * Binds one seat of a video room's user grid from UserDtaosItem. Only the avatar, gender icon and
 * selection overlay are shown, and the item's status and speaking fields are ignored. The speaker
 * view is always hidden, and the name, remove layout and main content are registered as child
 * click targets.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.annotation.SuppressLint
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.UserDtaosItem
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.GlideApp

class ChatRoom_user_AdapteVideo(layoutRedid: Int, data: ArrayList<UserDtaosItem>) : MyBaseQuickAdaptetr<UserDtaosItem, MyBaseViewHolder>(layoutRedid, data) {
    @SuppressLint("ResourceType")
    override fun convert(helper: MyBaseViewHolder, item: UserDtaosItem) {
        var headImage = helper.getView<ImageView>(R.id.mainImage)
        var speaker = helper.getView<ImageView>(R.id.speaker)
        var gender = helper.getView<ImageView>(R.id.userGender)
        var nickName = helper.getView<TextView>(R.id.userName)
        var editLayout = helper.getView<ConstraintLayout>(R.id.removeLayout)
        GlideApp.with(mContext).load(item.headImg).placeholder(R.drawable.header).circleCrop().into(headImage)
        // The name view gets a fixed run of spaces instead of item.nickName. It is still
        // registered below as a click target.
        nickName.text = "               "
        // Only "1" and "0" change the gender icon. Other values leave the previous image in place.
        if (item.gender == "1") {
            gender.setImageResource(R.mipmap.chat_male)
        }
        if (item.gender == "0") {
            gender.setImageResource(R.mipmap.chat_female)
        }
        // Both states are set so that a recycled row shows or hides removeLayout according to its
        // current item.
        if (item.isSelected) {
            editLayout.visibility = View.VISIBLE
        }
        if (!item.isSelected) {
            editLayout.visibility = View.GONE
        }
        // The speaker indicator is hidden on every binding in this variant.
        speaker.visibility=View.GONE

        helper.addOnClickListener(R.id.userName)
        helper.addOnClickListener(R.id.removeLayout)
        helper.addOnClickListener(R.id.mainContont)

    }

}
