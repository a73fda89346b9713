/*
 * Pairs a transaction id string with an Oderallobject in one serializable value.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class OrderSubmitBean(
    val transid: String,
    val rv: Oderallobject
) : Serializable
