/*
 * Serializable image record whose only mutable field, isSelected, tracks selection.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class Image(
    val resourceType: String,
    val resourceUrl: String,
    val uuid: String,
    var isSelected:Boolean
):Serializable
