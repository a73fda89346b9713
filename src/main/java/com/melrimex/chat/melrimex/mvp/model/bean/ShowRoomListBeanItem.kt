/*
 * Holds one room entry's fields as strings; being Serializable, the whole entry can go through
 * Java serialization.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class ShowRoomListBeanItem(
    val audienceCount: String,
    val uuid: String,
    val roomDesc: String,
    val userUuid: String,
    val roomImg: String,
    val nickName: String,
    val channelId: String, // channelId3
    val areaNumber: String // 2
) : Serializable
