/*
 * Wraps a single sort string and is Serializable for Java serialization.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class SortAscBean(
    val sort: String
):Serializable
