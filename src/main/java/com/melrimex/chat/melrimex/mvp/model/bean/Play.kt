/*
 * Groups FLV, HLS and RTMP stream addresses, each as an untyped value plus a typed structure.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class Play(
    val flvUrl: Any,
    val flvUrls: FlvUrls,
    val hlsUrl: Any,
    val hlsUrls: HlsUrls,
    val rtmpUrl: Any,
    val rtmpUrls: RtmpUrls
) : Serializable
