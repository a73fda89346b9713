/*
 * Immutable wrapper around a single required mobile string.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class SendMobileCode(val mobile: String)
