/*
 * Immutable pair of a boolean flag and a mobile code string.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class SendMobileCodeBean(val flag: Boolean, val mobileCode: String)
