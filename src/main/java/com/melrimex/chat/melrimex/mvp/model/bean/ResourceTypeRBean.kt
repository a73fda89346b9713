/*
 * Wraps a mutable ArrayList of ResourceBean entries in one immutable-reference value object.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class ResourceTypeRBean(
    val resourceList: ArrayList<ResourceBean>
)
