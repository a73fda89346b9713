/*
 * Wraps one read-only code string in a data class.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class WXCode(val code: String)
