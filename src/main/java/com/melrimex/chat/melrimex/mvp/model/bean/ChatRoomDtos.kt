/*
 * Pairs a total count with a serializable list of ChatRoomDtosItem entries.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class ChatRoomDtos(val total:Int,val chatRoomDtos:ArrayList<ChatRoomDtosItem>):Serializable
