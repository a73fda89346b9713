/*
 * Holds a nullable flag and a nullable attention string.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * As a plain class rather than a data class, equals compares identity, not field values.
 */
class AttentionBean(
    val flag: Boolean?,
    val attention: String?
)
