/*
 * Holds a nullable login name and password, both defaulting to empty, with mobileCode defaulting
 * to a fixed string.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class LoginPass(val loginName: String?="", val loginPwd: String?="", val mobileCode: String="123456")
