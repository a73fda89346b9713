/*
 * Holds one user's profile and call state as strings, plus four var fields that can change in
 * place; Java serialization can carry it.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class UserDtaosItem(
        val onLine: String,
        val isMatch: String,
        val logout: String,
        val callStatus: String,
        val isActives: String,
        val doNotDisturb: String,
        val uuid: String,
        val nickName: String,
        val userNumber: String,
        val headImg: String,//图片
        val gender: String,
        val level: String,
        val vipLevel: String,
        var isSpeaking: Boolean,   //是否正在说话
        var isSelected: Boolean,
        var status: String,
        var seatNumber: String
):Serializable
