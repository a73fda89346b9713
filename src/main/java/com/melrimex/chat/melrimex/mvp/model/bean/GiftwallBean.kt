package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * 礼物墙
 */
data class GiftwallBean(val giftwall: ArrayList<GiftItemBean>, val firstGiftWall: GiftItemBean) : Serializable
