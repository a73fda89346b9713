/*
 * Holds one IM Message in a type separate from AddMesaageEvent.
 */
package com.melrimex.chat.melrimex.entity

import cn.jpush.im.android.api.model.Message

data class AddMyMesaageEvent(var mesaage: Message)
