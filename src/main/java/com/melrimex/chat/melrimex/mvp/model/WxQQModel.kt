/*
 * Holds a nullable wx number and a nullable qq number, each with its own Double price.
 */
package com.melrimex.chat.melrimex.mvp.model

data class WxQQModel(
    val wxNumber: String?, val wxPrice: Double,
    val qqNumber: String?, val qqPrice: Double
)
