package com.melrimex.chat.melrimex.entity

import cn.jpush.im.android.api.event.MessageEvent

/**
 * 新消息
 */
data class MyMessageEvent(var messageEvent: MessageEvent)
