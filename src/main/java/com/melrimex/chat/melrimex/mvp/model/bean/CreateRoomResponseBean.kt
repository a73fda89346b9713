/*
 * Immutable Serializable holder describing one room: who created it, its id, name, remark and
 * cover, its seat count, two token strings and a type.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class CreateRoomResponseBean(
        val  creatUser: String,
        val roomName:String,
        val roomRemark:String,
        val cover:String,
        val roomId:String,
        val seatCount : Int,
        val token:String,
        val rtmtoken: String,
        val type:String) : Serializable {


}
