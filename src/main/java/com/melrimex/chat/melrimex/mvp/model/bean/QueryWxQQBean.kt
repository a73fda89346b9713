/*
 * Carries a query reply with a message, a status, and a Wx and QQ number and price, all as
 * non-null strings.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class QueryWxQQBean (
    val message: String,
    val qqNumber: String,
    val qqPrice: String,
    val status: String,
    val wxNumber: String,
    val wxPrice: String
)
