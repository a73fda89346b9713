/*
 * Shows each pending chat room request with a circular avatar and the user's nickname, and offers
 * agree and resufe buttons. The adapter accepts or rejects nothing itself. Deciding what a press
 * on either button does is left to whoever listens for child clicks on this adapter.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.support.v7.widget.AppCompatButton
import android.widget.ImageView
import android.widget.TextView

import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.ChatRoomControl
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.GlideApp

import java.util.ArrayList

class ChatRoomControWaitingAdapter(layoutRedid: Int, data: ArrayList<ChatRoomControl>) : MyBaseQuickAdaptetr<ChatRoomControl, MyBaseViewHolder>(layoutRedid, data) {

    override fun convert(helper: MyBaseViewHolder, item: ChatRoomControl) {
        val circleImageView = helper.getView<ImageView>(R.id.circleImageView)
        val nickNimae = helper.getView<TextView>(R.id.nickNimae)
        val apply = helper.getView<AppCompatButton>(R.id.agree)
        val refuse = helper.getView<AppCompatButton>(R.id.resufe)
        GlideApp.with(mContext)
                .load(item.userHeadImage)
                .circleCrop().into(circleImageView)
        nickNimae.text = item.userNickname

        // Registers both button ids with the holder so presses on them are reported as child
        // clicks and not handled here.
        helper.addOnClickListener(R.id.agree)
        helper.addOnClickListener(R.id.resufe)


    }


}
