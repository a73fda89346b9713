/*
 * Wraps a single nullable channel name; equality, hashing and copy come from the data class.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class ChannelName(val channelName: String?)
