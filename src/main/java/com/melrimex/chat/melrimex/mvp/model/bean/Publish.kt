/*
 * Carries the push stream, push address and region as strings, with the pull address left untyped.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class Publish(
    val pullUrl: Any,
    val pushStream: String,
    val pushUrl: String,
    val region: String
) : Serializable
