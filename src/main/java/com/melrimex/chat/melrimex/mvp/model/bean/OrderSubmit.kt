/*
 * Bundles string order fields with an amount that may be null and of any type.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class OrderSubmit(
    val orderType: String,
    val vipType: String,
    val rechargeUuid: String,
    val amount: Any?,
    val orderSource: String
):
    Serializable
