/*
 * Pairs a channel with a userUuid; both are var, so either can be reassigned.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class StaticJmessageEntity(
    var channel: String, var userUuid: String
)
