/*
 * Runs after a channel message is sent: it parses the callback's JSON into a message bean, appends
 * it to the activity's list, refreshes the adapter and scrolls to the last row, then acts on the
 * callback's type string.
 */
package com.melrimex.chat.melrimex.ui.mine

import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomMeaasageBean
import com.melrimex.chat.melrimex.view.MyRecyLview
import com.rockerhieu.emojicon.EmojiconEditText

internal class SendMessageSuccessRunnable(private val callback: ShowRoomActivity.SendChannelMessageCallback) : Runnable {
    override fun run() {
        var chatRoomMeaasageBean = Gson().fromJson(callback.msg, ChatRoomMeaasageBean::class.java)
        //判断消息类型，展示不同的消息体
        //聊天的消息
        callback.activity.instructionsList?.add(chatRoomMeaasageBean)
        callback.activity.chatRoomItemMessageAdapter?.notifyDataSetChanged()
        // The !! throws if the adapter or its data is null; with 5 rows it scrolls to position 4.
        callback.activity.findViewById<MyRecyLview>(R.id.messaegLayout).scrollToPosition(callback.activity.chatRoomItemMessageAdapter?.data?.size?.minus(1)!!)

        //送礼成功提示
        if (callback.type  =="2") {
            callback.activity.showToast("赠送成功")
        }

        //清空输入框的信息
        if (callback.type  =="3") {
             callback.activity.findViewById<EmojiconEditText>(R.id.sayediText).setText("")
        }
        if (callback.type =="0"){
            //充值消息
        }

    }
}
