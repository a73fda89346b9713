/*
 * Carries a single non-null resource URL string as a plain value object.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class ResourceUrlBean(
    val resourceUrl: String
)
