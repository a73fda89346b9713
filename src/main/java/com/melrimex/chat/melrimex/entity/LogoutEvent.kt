package com.melrimex.chat.melrimex.entity

/**
 * 退出登录事件
 */
data class LogoutEvent(var logout: Boolean) {

}
