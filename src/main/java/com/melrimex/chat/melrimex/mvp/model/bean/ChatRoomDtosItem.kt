/*
 * Holds one chat room as a Java-serializable value; token and rtmtoken are var so they can be
 * reassigned, and serializing the list needs every ChatRoomAdience to be Serializable.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Generated equals, hashCode and copy use all eighteen properties, including both tokens.
 */
data class ChatRoomDtosItem(
        val uuid: String,
        val cover: String,
        val roomId: String,
        val roomName: String,
        val roomRemark: String,
        val userUuid: String,
        val nickName: String,
        val seatCount: Int,
        val headImg: String,
        val count: Int,
        val age: String,
        val city: String,
        val status: String,
        var token: String,
        var rtmtoken:String,
        val type: String,
        val chatRoomAudiences: ArrayList<ChatRoomAdience>,
        val roomType:String
) : Serializable
