package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * VIP充值项实体
 */
data class VipItemBean(
        var uuid : String,
        var gmtCreate : String,
        var gmtUpdate : String,
        var isDelete : String,
        var gmtDelete : String,
        var createBy : String,
        var updateBy : String,
        var gmtStart : String,
        var gmtEnd : String,
        var diamondSort : String,
        /**
         * 金额
         */
        var money : String,
        /**
         * 是否赠送
         */
        var isGift : String,
        var diamond : String,
        var giftDiamond : String,
        var mainDesc : String,
        var secondaryDesc : String,
        /**
         * 时间类型
         */
        var timeType : String,
        /**
         * 时间长度
         */
        var duration : String,
        var vidSort : String,
        /**
         * 标记是否被选中
         */
        var isSelect : Boolean) : Serializable
