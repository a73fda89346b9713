/*
 * An event that pairs a JMessage Message with a mutable boolean flag, addture.
 */
package com.melrimex.chat.melrimex.entity

import cn.jpush.im.android.api.model.Message

data class VideoEvent(var message: Message,var addture:Boolean)
