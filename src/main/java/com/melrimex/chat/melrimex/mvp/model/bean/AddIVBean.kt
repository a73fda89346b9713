/*
 * Serializable pair of an int type and a path; both constructor arguments are optional.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class AddIVBean(
    val type: Int = -1,
    val path: String = ""
) : Serializable
