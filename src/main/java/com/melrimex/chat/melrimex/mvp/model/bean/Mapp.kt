/*
 * Immutable Serializable bean of signed payment-request strings; Mresponse nests one as its app
 * field, so Mapp must stay Serializable too.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class Mapp(val sign: String,
              val timestamp: String,
              val noncestr: String,
              val partnerid: String,
              val prepayid: String,
              val packages: String,
              val appid:String) : Serializable
