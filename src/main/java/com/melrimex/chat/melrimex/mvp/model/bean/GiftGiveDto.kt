/*
 * Holds one gift record: its date and name, an integer total cost, and a nested UserBaseBean.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class GiftGiveDto(
    val giftDate: String,
    val giftName: String,
    val totalCost: Int,
    val userBaseDTO: UserBaseBean
)
