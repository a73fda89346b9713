/*
 * Holds one user's profile, VIP, presence and call fields as a single Serializable value object.
 * Almost every field is nullable, so readers must handle missing values.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * Only distance, balance and ishavechated have defaults, so every other argument must be passed,
 * even if it is null. equals and hashCode include the var fields, so changing one changes how the
 * instance compares.
 */
data class MyUserBaseBean(
    val age: Int?,
    val city: String?,
    val constellation: String?,
    val distance: Int = 0,
    val emotional: String?,
    val gmtBirthday: String?,
    val gmtVipExpire: String?,
    val gender: String?,
    val isMatch: String?,
    val headImg: String?,
    val height: Int?,

    var isVip: String?,
    var nickName: String?,
    var onLine: String?,
    var sign: String?,
    val type: String?,
    val uuid: String?,

    val balance: Int? = 0,
    val userNumber: String?,
    var ishavechated: Boolean = false,

    var userName: String?,
    var roomid: String?,
    var callid: String?,
    val videoCost: Int?,
    var resourceUrl: String?
) : Serializable
