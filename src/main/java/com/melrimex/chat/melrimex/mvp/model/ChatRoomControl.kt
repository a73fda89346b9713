/*
 * Serializable data class carrying one chat-room control message with the acting user's details.
 * Only seatNumber is mutable and nullable.
 */
package com.melrimex.chat.melrimex.mvp.model

import java.io.Serializable

data class ChatRoomControl(
        val chatRoomControl: String,
        val type: String,
        val userUuid: String,
        val userNickname: String,
        val userNumber: String,
        val userHeadImage: String,
        var seatNumber: String?
) : Serializable
