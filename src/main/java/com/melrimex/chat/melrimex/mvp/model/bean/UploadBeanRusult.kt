/*
 * Immutable data class of five non-null strings describing one resource.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class UploadBeanRusult(
    val resourceUrl: String,
    val uuid: String,
    val resourceType: String,
    val videoShots: String,
    val duration: String
)
