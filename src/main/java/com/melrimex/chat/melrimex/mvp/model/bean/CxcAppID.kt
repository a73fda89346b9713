package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * 互联的appid
 * */

data class CxcAppID(
        val appid: String,
        val securityId: String,
        val publickey: String,
        val privatekey: String
) : Serializable
