package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * 礼物
 * @param giftCost 礼物价格
 * @param giftIcon 礼物图标url
 * @param giftName 礼物名称
 * @param uuid 礼物id
 */
data class Gift(val giftCost: Int, val giftIcon: String, val giftName: String, val uuid: String)
