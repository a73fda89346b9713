/*
 * Wraps a single Setttings value in a Serializable object.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class TimeSettings(
        val settings: Setttings
) : Serializable
