/*
 * Wraps an ArrayList of SystemMessagesItem; the reference is val, but the list contents can still
 * change.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class SystemMessages(
    val systemMessages: ArrayList<SystemMessagesItem>
)
