/*
 * Holds the result of answering a call; all three fields are nullable, so readers must handle
 * absent values.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class AnswerCall(
    val callRecordUuid: String?,
    val callUuid: String?,
    val status: String?
)
