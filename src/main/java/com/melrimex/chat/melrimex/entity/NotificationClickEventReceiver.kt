/*
 * Registers itself with JMessageClient on construction, so its onEvent handler gets notification
 * click events. For each click that carries a message, it looks up the single or group
 * conversation, clears its unread count, and opens ChatActivity with the conversation's
 * identifiers and title.
 */
package com.melrimex.chat.melrimex.entity

import android.content.Context
import android.content.Intent

import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.enums.ConversationType
import cn.jpush.im.android.api.event.NotificationClickEvent
import cn.jpush.im.android.api.model.Conversation

import com.melrimex.chat.melrimex.ui.message.ChatActivity

/**
 * 通知栏点击事件接收
 */
class NotificationClickEventReceiver(private val context: Context) {

    init {
        JMessageClient.registerEventReceiver(this)
    }

    fun onEvent(notificationClickEvent: NotificationClickEvent?) {
        if (notificationClickEvent == null) {
            return
        }
        //处理点击通知栏事件
        //跳转到会话页面
        val msg = notificationClickEvent.message ?: return
        val targetId = msg.targetID
        val appKey = msg.fromAppKey
        val targetType = msg.targetType
        val conversation: Conversation
        val intent: Intent
        intent = Intent(context, ChatActivity::class.java)
        if (targetType == ConversationType.single) {
            conversation = JMessageClient.getSingleConversation(targetId, appKey)
            intent.putExtra("target_id", targetId)
            intent.putExtra("target_app_key", appKey)
        } else {
            // Group target IDs are parsed with toLong, so a non-numeric ID throws
            // NumberFormatException.
            conversation = JMessageClient.getGroupConversation(targetId.toLong())
            intent.putExtra("group_app_key", targetId.toLong())
        }
        intent.putExtra("title", conversation.title)
        // The unread count is reset before the chat screen starts.
        conversation.resetUnreadCount()
        intent.putExtra("fromGroup", false)
        // NEW_TASK is needed because the context may not be an Activity. CLEAR_TOP removes any
        // activities stacked above an existing ChatActivity.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }
}
