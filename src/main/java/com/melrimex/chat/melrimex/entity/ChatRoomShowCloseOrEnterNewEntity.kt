/*
 * Bundles an Activity, a ShowRoomListBeanItem room item and a fromActivity string into one
 * immutable value.
 */
package com.melrimex.chat.melrimex.entity

import android.app.Activity

import com.melrimex.chat.melrimex.mvp.model.bean.ShowRoomListBeanItem

data class ChatRoomShowCloseOrEnterNewEntity(val activity: Activity, val chatRoomDtosItem: ShowRoomListBeanItem,val fromActivity: String)
