/*
 * Renders the message feed of a chat room and picks a row layout for each message from its string
 * messageId. The init block installs the type delegate and registers the layouts before any row is
 * bound. The codes "0", "1", "2", "3" and "-1" map to enter, leave, gift, text and top rows, and
 * any other or null id falls back to the text row. convert then fills in the sender name and an
 * action text for each kind. Top rows use their own layout and get no binding in convert.
 */
package com.melrimex.chat.melrimex.ui.adapter

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomMeaasageBean
import com.melrimex.chat.melrimex.mvp.model.bean.ChatSimpleUser
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseQuickAdaptetr
import com.melrimex.chat.melrimex.ui.adapter.baseQuick.MyBaseViewHolder
import com.melrimex.chat.melrimex.utils.GlideApp

import org.json.JSONObject

/**
 * 语聊房内部消息
 */
class ChatRoomItemMessageAdapter(layoutRedid: Int, data: ArrayList<ChatRoomMeaasageBean>) : MyBaseQuickAdaptetr<ChatRoomMeaasageBean, MyBaseViewHolder>(layoutRedid, data) {
    private var TYPE_ENTER = 0
    private val TYPE_OUT = 1
    private val TYPE_GIFT = 2
    private val TYPE_TEXT = 3
    private val TYPE_ATTION = 5
    private val TYPE_TOP = -1

    init {
        // getItemType receives a nullable bean, so a null item yields a null messageId, which
        // matches no branch and returns TYPE_TEXT. For example, messageId "7" gives 3.
        multiTypeDelegate = object : MultiTypeDelegate<ChatRoomMeaasageBean>() {
            override fun getItemType(t: ChatRoomMeaasageBean?): Int {
                when (t?.messageId) {
                    "0" -> {
                        return TYPE_ENTER
                    }
                    "1" -> {
                        return TYPE_OUT
                    }
                    "2" -> {
                        return TYPE_GIFT
                    }
                    "3" -> {
                        return TYPE_TEXT
                    }
                    "-1" -> {
                        return TYPE_TOP
                    }
                }
                return TYPE_TEXT
            }
        }
        // Enter, leave, text and gift rows all share chat_room_message, so that one layout must
        // hold every view id that convert touches, including end_Image, which only gift rows use.
        multiTypeDelegate.registerItemType(TYPE_ENTER, R.layout.chat_room_message)
                .registerItemType(TYPE_OUT, R.layout.chat_room_message)
                .registerItemType(TYPE_TEXT, R.layout.chat_room_message)
                .registerItemType(TYPE_GIFT, R.layout.chat_room_message)
                .registerItemType(TYPE_TOP, R.layout.chat_room_item_top)

    }

    override fun convert(helper: MyBaseViewHolder, item: ChatRoomMeaasageBean) {
        if (helper.itemViewType == TYPE_ENTER) {
            helper.setText(R.id.truewords_left1, item.senderNickName)
            val data= Gson().fromJson(item.message, ChatSimpleUser::class.java)
            // setGone with false hides the view, so the card is hidden on every message kind.
            helper.setGone(R.id.cardView, false)
            // The action texts read " entered the room", " left the room", " followed the host"
            // and " gave X to Y". Each starts with a space so it is set off from the sender name.
            helper.setText(R.id.rightText, " 进入了房间")
        } else if (helper.itemViewType == TYPE_OUT) {
            helper.setText(R.id.truewords_left1, item.senderNickName)
            helper.setGone(R.id.cardView, false)
            helper.setText(R.id.rightText, " 离开了房间")

        } else if (helper.itemViewType == TYPE_TEXT) {
            helper.setGone(R.id.cardView, false)
            helper.setText(R.id.truewords_left1, item.senderNickName)
            // A text message whose body contains both "userNumber" and "nickName" is shown as a
            // room entry rather than as its raw body. Any other body is printed after a leading
            // space.
            if (item.message.contains("userNumber")&&item.message.contains("nickName")){
                helper.setText(R.id.rightText, " 进入了房间")
            }else{
                helper.setText(R.id.rightText, " " + item.message)
            }


        }else if(helper.itemViewType==TYPE_ATTION){
            helper.setGone(R.id.cardView, false)
            helper.setText(R.id.truewords_left1, item.senderNickName)
            helper.setText(R.id.rightText, " 关注了主播")
        } else if (helper.itemViewType == TYPE_GIFT) {
            helper.setGone(R.id.cardView, false)
            helper.setText(R.id.truewords_left1, item.senderNickName)
            // The gift body has to be JSON, because JSONObject throws JSONException on anything
            // else and that exception would escape convert. The keys giftName, reciveNickName and
            // giftIcon fall back to empty strings through optString when they are absent.
            var obj = JSONObject(item.message)
            helper.setText(R.id.rightText, " 赠送了" + obj.optString("giftName", "") + "给" + obj.optString("reciveNickName", ""))
            var image = helper.getView<ImageView>(R.id.end_Image)
            // Only the gift branch makes end_Image visible and loads the giftIcon URL into it with
            // Glide.
            image.visibility = View.VISIBLE
            GlideApp.with(mContext).load(obj.optString("giftIcon", "")).into(image)
        }

    }
}
