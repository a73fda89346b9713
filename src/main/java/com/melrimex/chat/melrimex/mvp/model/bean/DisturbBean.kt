/*
 * Holds one string value, doNot, in an immutable data class.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class DisturbBean(
    val doNot: String
)
