/*
 * Serializable holder of a user's identifiers and profile strings; every field is var, so equals
 * and hashCode change whenever any field is reassigned.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class ChatSimpleUser(
        var uuid: String,
        var userNumber: String,
        var nickName: String,
        var headImg: String,
        var level: String,
        var gender: String
) : Serializable {
}
