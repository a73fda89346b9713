/*
 * Mirrors Result's five fields, but every one is nullable, so readers must handle null.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class ResultL(
    val resourceUrl: String?,
    val uuid: String?,
    val resourceType: String?,
    val videoShots: String?,
    val duration: String?
)
