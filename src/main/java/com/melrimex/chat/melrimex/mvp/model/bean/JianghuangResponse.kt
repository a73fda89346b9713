/*
 * Serializable pairing of logId and desc Strings with Int spam.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class JianghuangResponse(
    val logId: String,
    val spam: Int,
    val desc: String
): Serializable
