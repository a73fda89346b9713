/*
 * Holds a mobile number and a code, and either of them may be null.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class BindMobileBean(val mobile: String?, val mobileCode: String?)
