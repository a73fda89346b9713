/*
 * Immutable data class pairing message and status strings with a Result value.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class UploadBean(
    val message: String,
    val result: Result,
    val status: String
)
