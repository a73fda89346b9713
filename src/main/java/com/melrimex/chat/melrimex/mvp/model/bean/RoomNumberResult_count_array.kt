/*
 * Inner group whose count_array lists RoomNumberEntiy room-id and user-count pairs.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class RoomNumberResult_count_array(var count_array:ArrayList<RoomNumberEntiy>)
