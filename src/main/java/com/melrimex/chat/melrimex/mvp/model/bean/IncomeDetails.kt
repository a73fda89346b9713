/*
 * AnchorIncomeDetailDto list plus rows (a String) and an Int total.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class IncomeDetails(
    val anchorIncomeDetailDtos: List<AnchorIncomeDetailDto>,
    val rows: String,
    val total: Int
)
