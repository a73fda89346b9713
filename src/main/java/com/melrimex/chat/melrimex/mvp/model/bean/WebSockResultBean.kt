/*
 * Holds one flat, immutable record that combines text-message fields and gift fields, with the
 * value-based equality, toString and copy that Kotlin data classes provide.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * Every field is non-null and has no default, so building a record of either kind means supplying
 * the other kind's fields too.
 */
data class WebSockResultBean(
        val date: String,
        val from: String,
        val fromName: String,
        val headImg: String,
        val magType: String,
        val nickName: String,
        val text: String,
        val userUuid: String,

        val giftCost: Int,
        val giftIcon: String,
        val giftName: String,
        val receiveHeadImg: String,
        val receiveNickName: String,
        val receiveUuid: String,
        val sendGiveCount: Int,
        val sendHeadImg: String,
        val sendNickName: String,
        val sendUuid: String,
        val giftUuid: String
)
