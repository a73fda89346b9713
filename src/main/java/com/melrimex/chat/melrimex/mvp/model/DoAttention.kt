package com.melrimex.chat.melrimex.mvp.model

/**
 * 主播关注或取消关注的Model
 */
data class DoAttention(
        val anchorUuid: String
)
