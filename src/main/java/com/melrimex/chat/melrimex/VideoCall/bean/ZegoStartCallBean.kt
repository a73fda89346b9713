/*
 * Serializable call-start request holder; every field except type defaults to null, so callers
 * must always pass type.
 */
package com.melrimex.chat.melrimex.VideoCall.bean

import java.io.Serializable

data class ZegoStartCallBean(

        var userUuid: String? = null,
        var roomid: String? = null,
        var roomName: String? = null,
        var type: String?
) : Serializable
