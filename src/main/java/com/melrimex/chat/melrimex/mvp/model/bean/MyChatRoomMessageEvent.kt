package com.melrimex.chat.melrimex.mvp.model.bean

import cn.jpush.im.android.api.event.ChatRoomMessageEvent

/**
 * 聊天室新消息: the app-wide bus event that carries the IM's chat-room messages to the screens.
 */
data class MyChatRoomMessageEvent(var chatRoomMessageEvent: ChatRoomMessageEvent)
