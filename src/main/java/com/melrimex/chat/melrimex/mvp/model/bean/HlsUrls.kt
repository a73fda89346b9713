/*
 * Serializable pair of two string fields, L0 and L1, kept as given.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class HlsUrls(val L0: String, val L1: String) : Serializable
