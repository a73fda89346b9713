/*
 * Serializable holder for a call response whose properties all default to null, zero or false, so
 * it can be built empty and filled later; the fields typed Any? accept values of any type.
 */
package com.melrimex.chat.melrimex.VideoCall.bean

import java.io.Serializable

/**
 * All parameters have defaults, so ZegoCallResponseBean() compiles with no arguments. Java
 * serialization fails if an Any? field holds a non-serializable value.
 */
data class ZegoCallResponseBean(
        var callTime: Int = 0,
        var callStatus: String? = null,
        var callRecordUuid :String? = null,
        var isFlag: Boolean = false,
        var streamSid: Any? = null,
        var channeId: String? = null,
        var title: Any? = null,
        var streamAlias: Any? = null,

        var publishId: Any? = null,
        var publisName: Any? = null,
        var rtmpUrl: Any? = null,
        var hlsUrl: Any? = null,
        var hdlUrl: Any? = null,
        var createTime: Any? = null,
        var timestamp: Any? = null,
        var nonce: Any? = null,
        var signature: Any? = null,
        var appId: String? = null,
        var token: String? = null,
        var channelId: String? = null,
        var rtmToken :String? = null
) : Serializable
