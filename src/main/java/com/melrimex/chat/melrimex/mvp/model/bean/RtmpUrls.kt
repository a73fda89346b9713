/*
 * Holds two strings, L0 and L1; implementing Serializable allows Java object serialization.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class RtmpUrls(

        val L0: String,

        val L1: String
): Serializable
