/*
 * Shows chat-room system notices from a list of messages and picks a row layout for each message
 * from a uuid extra in its text content. Messages aimed at everyone or at the stored current user
 * get type 1 and are filled with the room name, the text and a formatted time. Every other message
 * gets type 0, which convert does not fill.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.annotation.SuppressLint
import android.widget.TextView
import cn.jpush.im.android.api.content.TextContent
import cn.jpush.im.android.api.model.ChatRoomInfo
import cn.jpush.im.android.api.model.Message
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.QlApplication
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.SpUtil
import com.melrimex.chat.melrimex.utils.TimeFormat

class SyatemNotiAdapter (layoutRedid:Int,data:List<Message>):MyBaseQuickAdaptetr<Message, MyBaseViewHolder>(layoutRedid,data){
    init {
        // Type 1 for notices addressed to everyone or to the current user, otherwise 0
        multiTypeDelegate = object : MultiTypeDelegate<Message>() {
            override fun getItemType(t: Message?): Int {
                // The current user's uuid is read from stored preferences on every call, so a
                // changed stored value applies to rows typed after the change.
                val id = SpUtil.get(QlApplication.context, "userUuid", "") as String
                val conmessage = t?.content as TextContent
                return if (conmessage.getStringExtra("uuid") == ("all") || conmessage.getStringExtra("uuid") == (id)) {
                    1
                } else {
                    0
                }
            }
        }

        multiTypeDelegate?.registerItemType(0, R.layout.item_system_notifi2)?.
                registerItemType(1, R.layout.item_system_notifi)
    }

    @SuppressLint("ResourceAsColor")
    override fun convert(helper: MyBaseViewHolder, item: Message?) {
        when(helper.itemViewType){
            1->{
                // The message's target is treated as a ChatRoomInfo, and its name becomes the row
                // title.
                val  roomInf = item?.targetInfo as ChatRoomInfo
                helper.getView<TextView>(R.id.name).text = roomInf?.name
                val conmessage = item?.content as TextContent
                helper.setText(R.id.content,conmessage.text)
                // When the item is missing, a zero timestamp is formatted instead.
                helper.setText(R.id.tiem,
                        TimeFormat.getTimeForGiftWall(item?.createTime ?: 0,mContext))
            }
        }
    }

}
