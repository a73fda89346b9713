/*
 * Carries five non-null strings that describe a room to be created.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class CreateRoomRquestBean(
    val userUuid: String,
    val roomName: String,
    val roomRemark: String,
    val cover: String,
    val roomType: String
)
