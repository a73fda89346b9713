/*
 * Immutable Serializable response bean pairing a deal code and message with a signature and the
 * nested Mapp parameters.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class Mresponse( val sign: String,
                   val dealCode: String,
                   val dealMsg: String,
                   val appParameters: String,
                   val app: Mapp): Serializable
