/*
 * Pairs a room ID with its status and room type in one serializable value.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class ChatRoomID(
        val roomId: String,
        val status: String,
        val roomType:String
) : Serializable
