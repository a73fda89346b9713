package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * 用户基本信息
 */
data class UserBaseBean(
        var logout: String?,
        var followedUuid: String?,
        var tag: String?,
        val age: Int = 0,
        val city: String?,
        val home: String?,
        val constellation: String?,
        val distance: Int = 0,
        val emotional: String?,
        val gmtBirthday: String?,
        val gmtVipExpire: String?,
        val gender: String?,
        val isMatch: String?,
        val mobile: String?,
        val headImg: String?,
        val height: Int?,
        var isVip: String?,
        var nickName: String?,
        val resourceUrl: String,
        var onLine: String?,        //用户是否在线
        var sign: String?,
        val type: String?,
        var userList: List<MyUserBaseBean>,
        var uuid: String?,
        val balance: Int? = 0,
        val userNumber: String?,
        var ishavechated: Boolean = false,
        var userName: String? = "",
        var stopStatus: String = "",
        var stopSpeakTime: String = "",
        var stopEndTime: String = "",
        var imageCount: String = "0",
        var videoCount: String = "0",
        var total: String,
        var whitelist: String = "0",
        var doNotDisturb: String,
        var proCurrentCity: String,
        var cityCurrentCity: String,
        val area: String,
        var isDelete: String,
        var stopNote: String,
        var deleteNote: String,
        var videoCost: String,
        var duration: Int,
        var anchorType: String,
        var bgResourceUrl: String,
        var voice: String,
        var level: Int,
        var textCost: Int,
        val vipLevel: Int,
        var packageName: String = "",
        var gmtLastVisit: String,
        var maxTextCost: Int,
        var maxVideoCost: Int

) : Serializable
