/*
 * Middle layer: version and seq strings plus a list of RoomNumberResult_count_array groups.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class RoomNumberData(var count_array: ArrayList<RoomNumberResult_count_array>,var version:String,var seq:String)
