/*
 * Groups latitude, longitude, mobile, mobileCode and type, each a required non-null String.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class LoginByCode(
    val latitude: String,
    val longitude: String,
    val mobile: String,
    val mobileCode: String,
    val type: String)
