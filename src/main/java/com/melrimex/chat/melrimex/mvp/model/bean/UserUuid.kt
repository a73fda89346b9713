/*
 * Carries one user uuid string, with Serializable allowing Java serialization.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class UserUuid(
        val userUuid: String
):Serializable
