/*
 * Parses the owner's msg JSON into a message bean, appends it to the activity's list, refreshes
 * the adapter and scrolls to the newest item. After that, owner.type picks the extra step: "2"
 * shows a gift-success toast and "3" clears the input box.
 */
package com.melrimex.chat.melrimex.ui.mine

import com.google.gson.Gson
import com.melrimex.chat.melrimex.R
import com.melrimex.chat.melrimex.global.showToast
import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomMeaasageBean
import com.melrimex.chat.melrimex.view.MyRecyLview
import com.rockerhieu.emojicon.EmojiconEditText

class UiUpdateRunnable(private val owner: ChatRoomVoiceActivitySendChannelMessage) : Runnable {
    override fun run() {
        val bean = Gson().fromJson(owner.msg, ChatRoomMeaasageBean::class.java)
        owner.activity.instructionsList?.add(bean)
        owner.activity.chatRoomItemMessageAdapter?.notifyDataSetChanged()
        val recyclerView = owner.activity.findViewById<MyRecyLview>(R.id.messaegLayout)
        // Scrolls to the last index of the adapter's data. For example, 5 items scroll to position
        // 4.
        recyclerView.scrollToPosition(owner.activity.chatRoomItemMessageAdapter?.data?.size!! - 1)
        if (owner.type == "2") {
            showToast(owner.activity, "赠送成功")
        }

        // Type "3" clears the input box after its text has been added to the list.
        if (owner.type == "3") {
            // 清空输入框
            val emotionEditText = owner.activity.findViewById<EmojiconEditText>(R.id.sayediText)
            emotionEditText.setText("")
        }
        if (owner.type == "0") {

        }
    }

}
