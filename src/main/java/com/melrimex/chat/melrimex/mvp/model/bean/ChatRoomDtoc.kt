/*
 * Carries one chat room's details as a Serializable data class value.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * iwantRemove is the only mutable field, so changing it also changes the equals and hashCode
 * results.
 */
data class ChatRoomDtoc(
        val uuid:String,
        val cover:String,
        val roomId:String,
        val roomName:String,
        val roomRemark:String,
        val userUuid:String,
        val nickName:String,
        val seatCount:Int,
        val headImg:String,
        val count:Int,
        var iwantRemove:Boolean,
        val status:String,
        val type:String

        ) : Serializable
