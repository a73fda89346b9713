/*
 * Groups a version, a channel name and a checking flag, all non-null and read-only.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class ChannelNameBean(val version: String,val channelName:String,val checking:Boolean)
