/*
 * When the outer request completes, with any result code, joins the chat room whose id is read
 * from the LongRef box at that moment; the join's own result is ignored.
 */
package com.melrimex.chat.melrimex.ui.home

import cn.jpush.im.android.api.ChatRoomManager
import cn.jpush.im.android.api.callback.RequestCallback
import cn.jpush.im.android.api.model.Conversation
import kotlin.jvm.internal.Ref

class ChatRoomEnterCallback(private val chatRoomId: Ref.LongRef) : RequestCallback<Conversation>() {
    override fun gotResult(p0: Int, p1: String?, p2: Conversation?) {
        ChatRoomManager.enterChatRoom(chatRoomId.element, object : RequestCallback<Conversation>() {
            override fun gotResult(p0: Int, p1: String?, p2: Conversation?) {
            }
        })
    }
}
