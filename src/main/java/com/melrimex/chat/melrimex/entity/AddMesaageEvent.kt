/*
 * Carries one IM Message as an event payload in a mutable field.
 */
package com.melrimex.chat.melrimex.entity

import cn.jpush.im.android.api.model.Message

data class AddMesaageEvent(var mesaage: Message)
