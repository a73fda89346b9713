/*
 * Bundles a created show room with two tokens and its channel id.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class CreateShowRoomBean(
    val showRoom: ShowRoomBean,
    val token: String,
    val rtmToken: String,
    val channelId: String

) : Serializable
