/*
 * Bundles the call, answer and record identifiers with an end time, all held as strings.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class EndBilling(
        val answerUuid: String,
        val callUuid: String,
        val endTime: String,
        val uuid: String
)
