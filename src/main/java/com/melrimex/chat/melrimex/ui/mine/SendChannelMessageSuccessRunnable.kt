/*
 * Runs on the UI thread after a channel message is sent and shows it locally. The sent msg is
 * parsed with Gson into a ChatRoomMeaasageBean, appended to the activity's message list and
 * scrolled into view. The callback's type then picks a follow-up step.
 */
package com.melrimex.chat.melrimex.ui.mine

import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomMeaasageBean
import com.melrimex.chat.melrimex.view.MyRecyLview
import com.rockerhieu.emojicon.EmojiconEditText

class SendChannelMessageSuccessRunnable(private val callback: SendChannelMessageCallback) : Runnable {
    override fun run() {
        val chatRoomMeaasageBean = Gson().fromJson<ChatRoomMeaasageBean>(callback.msg, ChatRoomMeaasageBean::class.java)
        callback.activity.instructionsList?.add(chatRoomMeaasageBean)
        callback.activity.chatRoomItemMessageAdapter?.notifyDataSetChanged()
        // Scrolls to the last index. If the message adapter or its data is null, this throws, so
        // none of the type-specific steps below run.
        callback.activity.findViewById<MyRecyLview>(R.id.messaegLayout)!!.scrollToPosition(callback.activity.chatRoomItemMessageAdapter?.data?.size?.minus(
                1) ?: throw NullPointerException())
        // Type "2" shows a toast and type "3" clears the input box. Any other type, including "0",
        // has no further step.
        if (callback.type == "2") {
            callback.activity.showToast("赠送成功")
        }
        if (callback.type == "3") {
            callback.activity.findViewById<EmojiconEditText>(R.id.sayediText).setText("")
        }
        if (callback.type == "0") {
        }
    }

}
