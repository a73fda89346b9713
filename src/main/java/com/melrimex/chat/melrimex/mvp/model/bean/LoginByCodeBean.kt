package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * name:LoginByCodeBean
 *登陆信息bean
 */
data class LoginByCodeBean(
    val appToken: String?,          //Appƽ̨登录ID
    val userBase: UserBaseBean?,     //用户个人信息
    val userUuid: String?,           //用户ID
    val labelStatus: String?
)
