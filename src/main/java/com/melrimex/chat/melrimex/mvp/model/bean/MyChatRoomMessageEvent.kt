package com.melrimex.chat.melrimex.mvp.model.bean

import cn.jpush.im.android.api.event.ChatRoomMessageEvent

/**
 * Data class wrapper, so equality follows the wrapped JPush chat-room event.
 */
data class MyChatRoomMessageEvent (val chatRoomMessageEvent: ChatRoomMessageEvent)
