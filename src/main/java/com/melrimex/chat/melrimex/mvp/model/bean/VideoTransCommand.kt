/*
 * Mutable, Serializable set of call fields: record uuid and time, play and push URLs, participant
 * uuids, status, type, and room, channel and token values.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * Only callTime and the parameters from duaring on have defaults, duaring "0" and the rest empty
 * strings; all fields accept null.
 */
data class VideoTransCommand(var callRecordUuid:String?,
                             var callTime: String? = "",
                             var palyUrl: String?,
                             var pushUrl: String?,
                             var senderuuid: String?,
                             var recieveruuid: String?,
                             var enderuuid: String?,
                             var status: String?,
                             var type: String?,
                             var duaring: String? = "0",
                             var roodId: String? = "",
                             var channeId: String? = "",
                             var roomName: String? = "",
                             var token: String? = "",
                             var channelId: String? = "") : Serializable {}
