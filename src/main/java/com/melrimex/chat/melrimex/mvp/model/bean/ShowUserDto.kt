/*
 * Describes one user; isSelected is the only var, so selection can change in place.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class ShowUserDto(
    val uuid: String,
    var isSelected: Boolean, // false
    val userNumber: String,
    val nickName: String,
    val headImg: String,
    val gender: String
)
