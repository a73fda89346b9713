/*
 * Serializable response holder with a status code, message texts, a list string and an
 * Oderallobject payload.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class Oderall(
    val status: Int,
    val msg: String,
    val list: String,
    val systemerrormsg: String,
    val  data: Oderallobject
):Serializable
