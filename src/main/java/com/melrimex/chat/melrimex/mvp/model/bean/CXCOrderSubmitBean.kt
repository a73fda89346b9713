/*
 * An immutable, Serializable pair of an order number and a price string.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class CXCOrderSubmitBean(val orderNo: String, val cxcPrice: String) :Serializable
