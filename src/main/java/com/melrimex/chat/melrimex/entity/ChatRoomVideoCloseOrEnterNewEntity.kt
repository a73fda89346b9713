/*
 * Bundles an Activity, a ChatRoomDtosItem, a fromActivity string and a roomType string into one
 * value.
 */
package com.melrimex.chat.melrimex.entity

import android.app.Activity

import com.melrimex.chat.melrimex.mvp.model.bean.ChatRoomDtosItem

data class ChatRoomVideoCloseOrEnterNewEntity(val activity: Activity, val chatRoomDtosItem: ChatRoomDtosItem, val fromActivity: String, val roomType: String)
