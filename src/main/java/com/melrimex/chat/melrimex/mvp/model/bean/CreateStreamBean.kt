package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * 创建推流code
 * */

data class CreateStreamBean(
    val app: String,
    val audit: String,
    val callRecordUuid: String,
    val callStatus: String,
    val callTime: Int,
    val createTime: String,
    val description: String,
    val destinationPushUrl: Any,
    val notification: String,
    val play: Play,
    val playDomain: String,
    val preset: Any,
    val presets: Presets,
    val publish: Publish,
    val recording: String,
    val scene: String,
    val securityPolicy: String,
    val sessionId: String,
    val statistics: Statistics,
    val status: String,
    val streamStatus: Any,
    val thumbnail: Any,
    val thumbnails: Any,
    val watermarks: Any
) : Serializable
