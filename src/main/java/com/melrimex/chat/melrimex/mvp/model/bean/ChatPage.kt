/*
 * Holds page, rows and room type as mutable strings, so one instance can be updated in place
 * instead of copied.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class ChatPage(var page: String, var rows: String, var roomType: String)
