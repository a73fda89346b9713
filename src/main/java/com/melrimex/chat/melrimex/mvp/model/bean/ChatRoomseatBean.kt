/*
 * Immutable Serializable data holder pairing a boolean flag and a status string with a seat count.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class ChatRoomseatBean(
        val  flag: Boolean,
        val status:String,
        val seatCount:Int
) : Serializable {
}
