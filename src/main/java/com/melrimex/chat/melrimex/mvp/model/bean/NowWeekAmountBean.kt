/*
 * Carries a period's begin and end dates, kept as strings, with an integer total.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * Unlike the other beans here, this class is not Serializable.
 */
data class NowWeekAmountBean(
    val beginDate: String,
    val endDate: String,
    val totalAmount: Int
)
