/*
 * Pairs a list of earnings records with a single integer total.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class EarningsRecordBean(
    val earningsRecordDtoList: List<EarningsRecordDto>,
    val total: Int
)
