/*
 * Keeps page and rows as mutable strings, plus an optional nullable areaNumber.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class Page(
    var page: String,
    var rows: String,
    val areaNumber: String? = ""
)
