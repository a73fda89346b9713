/*
 * Java-serializable data class holding two string fields, L0 and L1.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class FlvUrls(val L0:String, val L1:String): Serializable
