package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * VIP充值项列表
 */
data class VipItemList(
        var recharges : ArrayList<VipItemBean>) : Serializable
