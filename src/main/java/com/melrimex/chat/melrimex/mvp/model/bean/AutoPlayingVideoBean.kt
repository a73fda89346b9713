/*
 * Serializable holder of extras plus two text fields.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * Serialization also requires the nested Extras value to be serializable.
 */
data class AutoPlayingVideoBean(
    val extras: Extras,
    val text: String,
    val content_text: String
) : Serializable
