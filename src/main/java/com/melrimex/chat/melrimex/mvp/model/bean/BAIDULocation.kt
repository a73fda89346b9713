/*
 * Immutable longitude/latitude pair, serializable so it can be nested inside BaiduAddress.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class BAIDULocation(val lng: Double, val lat: Double) : Serializable
