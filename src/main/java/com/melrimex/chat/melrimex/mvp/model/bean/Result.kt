/*
 * Describes one resource by URL, UUID, type, video shots and duration, all non-null strings.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class Result(
    val resourceUrl: String,
    val uuid: String,
    val resourceType: String,
    val videoShots: String,
    val duration: String
)
