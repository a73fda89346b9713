/*
 * Immutable holder of an integer gift count plus gift and receiver UUID strings.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class SendGift(val giftCount: Int, val giftUuid: String, val userUuidReceive: String)
