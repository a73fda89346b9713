/*
 * Groups seven non-null string fields, including sign and payUrl, into one value object.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class RespMap(
    val app: String,
    val url_r: String,
    val sign: String,
    val ptype: String,
    val payUrl: String,
    val tid: String,
    val url_h: String
)
