/*
 * Holds one video post with its poster's profile, call state and contract flag, and is
 * Serializable so it can be passed as one object; clicks is its only numeric field.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * Only type has a default ("1"), so every other field must be supplied when constructing.
 */
data class DynamicVideoUserBean(
        var uuid: String,
        var resourceUrl: String,
        var clicks: Int,
        var userUuid: String,
        var userName: String,
        var headImg: String,
        var gender: String,
        var videoCost: String,
        var logout: String,
        var callStatus: String,//0:闲，1:忙
        var onLine: String,
        var hot: String,
        var sign: String,
        var type: String = "1",
        var isMatch: String, // 是否签约0-否1-是
        var packageName: String

) : Serializable
