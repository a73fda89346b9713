package com.melrimex.chat.melrimex.entity

/**
 * 这是一个标记消息已读的事件
 */
class MessageUnReadEvent
