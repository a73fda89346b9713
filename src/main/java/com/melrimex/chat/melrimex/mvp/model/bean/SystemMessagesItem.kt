/*
 * Holds one system message as five read-only strings, compared field by field.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class SystemMessagesItem(
    val text: String,
    val uuid: String,
    val now: String,
    val title: String,
    val single: String
)
