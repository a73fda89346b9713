package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * 礼物记录
 * */
data class GiftRecordBean(val giftGiveDtoList: ArrayList<GiftGiveDto>)
