/*
 * Data holder for one chat-room message; only message is var, so it alone can change after
 * construction.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class ChatRoomMeaasageBean(
        var message: String,
        val senderNickName:String,
        val type:String,
        val imagUrl:String,
        val messageId:String
) : Serializable {

}
