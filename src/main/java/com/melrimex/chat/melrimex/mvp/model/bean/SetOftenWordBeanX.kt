/*
 * Serializable value holding accost, reply, isAuto and type, all as strings.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class SetOftenWordBeanX(
        val accost: String,
        val isAuto: String,
        val reply: String,
        val type: String
) : Serializable
