package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * 通知publisher渠道更新版本
 */
data class UpdateResponseBean(
        var channel: String,
        var version: String,
        val updates: String,
        var description: String,
        var url: String,
        var versionCode: String
)
