/*
 * Bundles a ChatRoomDtoc, a list of UserDtaosItem and two token strings into one Serializable
 * value.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization of this value fails at runtime unless ChatRoomDtoc and UserDtaosItem are
 * Serializable too.
 */
data class EnterChatRoomBean(val chatRoomDtoc: ChatRoomDtoc,val userDtaos:ArrayList<UserDtaosItem>,val token:String,val rtmtoken:String):Serializable {

}
