/*
 * Wraps a mutable ArrayList of room id strings, which may be empty.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class RoomNumber(
    /**
     * 房间号码
     */
    var roomid: ArrayList<String>
)
