/*
 * Carries one call-answer record as an immutable value with generated equals, hashCode and copy.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * Serializing writes every field, so the nested Play, Presets, Publish and Statistics objects and
 * any runtime values held in the Any fields must be serializable too.
 */
data class AnswerCallBean(
    val app: String,
    val audit: String,
    val callRecordUuid: String,
    val createTime: String,
    val description: String,
    val destinationPushUrl: Any,
    val flag: Boolean,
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
