/*
 * Same accost and reply strings as SetOftenWord, plus a user UUID string.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class SetOftenWordBean(val accost: String, val reply: String, val userUuid: String)
