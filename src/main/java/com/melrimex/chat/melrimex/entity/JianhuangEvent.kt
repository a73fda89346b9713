/*
 * Carries one CustomContent from the IM library as an event payload.
 */
package com.melrimex.chat.melrimex.entity

import cn.jpush.im.android.api.content.CustomContent

data class JianhuangEvent(val customContent: CustomContent)
