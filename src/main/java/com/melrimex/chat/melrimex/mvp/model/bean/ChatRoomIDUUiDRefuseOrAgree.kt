/*
 * Groups room ID, status, user UUID and seat number; every field, seatNumber included, is a
 * String.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class ChatRoomIDUUiDRefuseOrAgree(
        val roomId: String,
        val status: String,
        val userUuid: String,
        val seatNumber: String
) : Serializable
