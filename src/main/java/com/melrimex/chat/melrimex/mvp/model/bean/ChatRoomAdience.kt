/*
 * Holds a single non-null head image string; Serializable allows Java object serialization.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class ChatRoomAdience(val headImg : String):Serializable
