/*
 * Immutable pair of accost and reply strings, without any user UUID.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class SetOftenWord(val accost: String, val reply: String)
