/*
 * Page and row values are mutable strings; condition is nullable and defaults to an empty string
 * when omitted.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class SearchPage(var page: String, var rows: String, val condition: String? = "")
