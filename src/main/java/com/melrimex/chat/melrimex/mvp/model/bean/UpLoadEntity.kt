/*
 * Holds one mutable client string that defaults to "0" when omitted.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class UpLoadEntity(
        var client: String = "0"
)
