/*
 * One gift amount for a date span, with both dates kept as strings.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class EarningsRecordDto(
    val beginDate: String,
    val endDate: String,
    val giftAmount: Int
)
