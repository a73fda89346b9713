package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * duration is a string, so convert it before comparing or summing lengths.
 */
data class ResourceBean(
    // 主键uuid
    val uuid: String,
    // 原始
    val resourceUrl: String,
    // 视频类型
    val resourceType: String,
    // 视频长度
    val duration: String,
    // 视频缩略图
    val videoShots: String
)
