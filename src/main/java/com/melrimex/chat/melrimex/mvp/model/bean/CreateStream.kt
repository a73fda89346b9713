/*
 * Wraps a single mutable user identifier, which may be null.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class CreateStream(
    var userUuid: String?
)
