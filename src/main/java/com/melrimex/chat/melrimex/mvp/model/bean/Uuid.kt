/*
 * Carries a single uuid string, with Serializable allowing Java serialization.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class Uuid(
        val uuid: String
):Serializable
