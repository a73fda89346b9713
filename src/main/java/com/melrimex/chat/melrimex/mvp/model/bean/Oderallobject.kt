/*
 * Serializable payload of string fields such as prepayId, sign and nonceStr; only packages may be
 * null.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class Oderallobject(
    val timeStamp: String,
    val prepayId: String,
    val orderNo: String,
    val appId: String,
    val sign: String, val signType: String, val nonceStr: String, val packages: String?,
    val partnerId: String
):Serializable
