package com.melrimex.chat.melrimex.entity

import java.io.Serializable

/**
 * 视频邀请通知
 */
data class VideoCallEvent(var initiatorUuid: String) : Serializable
