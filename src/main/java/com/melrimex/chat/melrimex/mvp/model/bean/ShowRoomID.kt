/*
 * Pairs a show room uuid with an isExit flag, both Strings.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class ShowRoomID(
        val  isExit:String,
        val  showRoomUuid:String
):Serializable
