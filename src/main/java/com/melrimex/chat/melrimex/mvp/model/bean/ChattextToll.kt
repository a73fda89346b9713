/*
 * Immutable pair of a target UUID string and a chat count; unlike the other holders here, it is
 * not Serializable.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class ChattextToll(
        val targetUuid :String,
        val numberOfChats : Int
)
