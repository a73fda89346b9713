/*
 * Pairs a total count with a list of user entries.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * total is stored independently, so it need not match attentionDtos.size.
 */
data class AttentionListBean(
    val total: Int,
    val attentionDtos: List<UserBaseBean>
)
