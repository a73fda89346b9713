/*
 * Same shape as the video entity: Activity, ChatRoomDtosItem, fromActivity and roomType, compared
 * field by field.
 */
package com.melrimex.chat.melrimex.entity

import android.app.Activity

import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtosItem

data class ChatRoomVoiceCloseOrEnterNewEntity(val activity: Activity, val chatRoomDtosItem: ChatRoomDtosItem, val fromActivity: String, val roomType: String)
