package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * Describe:删除所有消息事件
 */
class DeleteAllMessage
