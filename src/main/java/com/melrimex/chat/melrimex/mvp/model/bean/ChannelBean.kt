/*
 * Pairs a channel with a user identifier; both are nullable and default to empty strings when
 * omitted.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class ChannelBean(val channel : String?="",val userUuid:String? = "")
