/*
 * Holds mobile, mobileCode and password, and each is nullable, so any of them may be absent.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class ResetPass(
    val mobile: String?,
    val mobileCode: String?,
    val password: String?
)
