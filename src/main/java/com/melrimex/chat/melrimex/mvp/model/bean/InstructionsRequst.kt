/*
 * Serializable holder of four Strings; even instructionsUuidCount is kept as text.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class InstructionsRequst(
    val userUuidReceive: String,
    val instructionsUuid: String,
    val instructionsUuidCount: String,
    val callUuid: String
): Serializable
