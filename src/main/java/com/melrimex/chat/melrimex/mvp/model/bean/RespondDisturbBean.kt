/*
 * Holds the do-not-disturb settings with balance and clicks, where the time, balance and clicks
 * are strings rather than numbers.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class RespondDisturbBean(
    val flag: Boolean, //免打扰开关
    val callTime: String, //免打扰时间
    val balance: String, //账户余额
    val clicks: String
)
