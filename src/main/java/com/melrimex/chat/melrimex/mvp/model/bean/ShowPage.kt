package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * 展示页
 * area 城市
 */
data class ShowPage(
    var page: String,
    var rows: String,
    val area: String
)
