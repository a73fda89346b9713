package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * flag is nullable, so test it against true instead of treating null as false.
 */
class UnAttentionBean(
        val flag: Boolean?, // 是否被取消关注 true 是的
        val callTime: String,
        val balance: String, // 余额
        val clicks: String // 未读数目
)
