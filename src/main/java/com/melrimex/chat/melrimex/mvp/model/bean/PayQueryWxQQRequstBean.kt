package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * 查询主播微信/QQ
 */
data class PayQueryWxQQRequstBean (
        val anchorUuid:String,//	Yes	String		主播Id
        val type:String//	Yes	String		类型

)
