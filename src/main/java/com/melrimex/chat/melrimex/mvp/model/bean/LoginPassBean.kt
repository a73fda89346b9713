/*
 * Holds mutable nullable userUuid, userBase and appToken (default empty), plus a read-only
 * labelStatus typed Any?.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class LoginPassBean(
        var userUuid: String?, var userBase: UserBaseBean?, var appToken: String?="", val labelStatus: Any?
)
