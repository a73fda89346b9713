/*
 * Holds one room's id and its user count, both as strings.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class RoomNumberEntiy(var room_id:String,var user_count:String)
