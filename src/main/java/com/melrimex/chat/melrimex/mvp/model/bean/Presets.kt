/*
 * Carries two string values and is Serializable, so it can travel in Java serialization streams.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class Presets(
    val L0: String,
    val L1: String
) : Serializable
