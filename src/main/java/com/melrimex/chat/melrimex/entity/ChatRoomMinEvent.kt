/*
 * Pairs an image URL with a show flag, and is Serializable for Java serialization.
 */
package com.melrimex.chat.melrimex.entity

import java.io.Serializable

data class ChatRoomMinEvent(val imageURL: String, val show: Boolean) : Serializable
