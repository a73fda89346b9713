/*
 * Binds a chat room card. Glide loads the cover and a circle-cropped host avatar. The card then
 * shows the room name, remark, owner and remaining places, followed by labels and an icon for the
 * room type. Last, it starts the frame animation on the userIn image. Later setText calls on the
 * same view replace earlier ones, and the roomType branches depend on this.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.graphics.drawable.AnimationDrawable
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtosItem
import com.melrimex.chat.melrimex.utils.GlideApp

import java.util.ArrayList

class ChatRoomAdapater(layoutRedid: Int, data: ArrayList<ChatRoomDtosItem>) : BaseQuickAdapter<ChatRoomDtosItem, BaseViewHolder>(layoutRedid, data) {


    override fun convert(helper: BaseViewHolder, item: ChatRoomDtosItem) {
        val iamge = helper.getView<ImageView>(R.id.imageView)
        val chat_room_video = helper.getView<ImageView>(R.id.chat_room_video)
        val roomType = helper.getView<ImageView>(R.id.roomType)
        GlideApp.with(mContext)
                .load(item.cover)
                .placeholder(R.drawable.header)
                .into(chat_room_video)
        GlideApp.with(mContext)
                .load(item.headImg)
                .placeholder(R.drawable.header)
                .circleCrop()
                .into(iamge)
        helper.setText(R.id.nickName, item.roomName)
        helper.setText(R.id.roomName, item.roomName)
        helper.setText(R.id.roomRemark, item.roomRemark)

        // Remaining places are counted from seven. For example, seatCount 3 shows "4". The result
        // is not clamped, so a seatCount above 7 shows a negative number.
        helper.setText(R.id.speekingNumber, (7 - item.seatCount).toString())
        helper.setText(R.id.ownerName, item.nickName)
        // Types "1" and "2" replace the roomName set on nickName with a fixed label and hide
        // speekingNamelayout. Any other type keeps roomName and leaves the layout's visibility and
        // the type icon as they were.
        if (item.roomType == "1") {
            helper.setText(R.id.nickName, "七人交友场")
            helper.setGone(R.id.speekingNamelayout,true)
            helper.setText(R.id.seconadtype, "视频派对")
            roomType.setImageResource(R.mipmap.chat_room_type2)
        }
        if (item.roomType == "2") {
            helper.setText(R.id.nickName, "七人语音场")
            helper.setGone(R.id.speekingNamelayout,true)
            helper.setText(R.id.seconadtype, "语音派对")
            roomType.setImageResource(R.mipmap.chat_room_type3)
        }


        val userIn = helper.getView<ImageView>(R.id.userIn)
        // The cast requires userIn's drawable to be an AnimationDrawable, or binding throws
        // ClassCastException. start() runs on every bind.
        val frameAnimation = userIn.getDrawable() as AnimationDrawable
        frameAnimation.start()
    }


}
