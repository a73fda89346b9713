/*
 * Holds one gift passed from a sending to a receiving user, with each side's uuid, nickname,
 * number and head image.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * Implements Serializable so instances can go through Java serialization; giftCost is text here,
 * and isVip defaults to "0" when not passed.
 */
data class GiftItemBean(
    val giftName: String,
    val giftCost: String,
    //礼物Uuid
    val giftGiveUuid: String,
    val giftUuid: String,
    val sendUuid: String,
    val receiveUuid: String,
    val sendNickName: String,
    val receiveNickName: String,
    val sendUserNumber: String,
    val receiveUserNumber: String,
    val sendHeadImg: String,
    val receiveHeadImg: String,
    val giftIcon: String,
    val isVip: String = "0",
    val level: Int,
    val vipLevel: Int,//VIP等级
    val sendTime: String
) : Serializable
