/*
 * Holds one user's profile: base info, images, videos, recent viewers, follow and blacklist
 * status, and counts stored as strings.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization of this class succeeds only if the nested beans are Serializable too.
 */
data class GetPersonInfoBean(
        val blackStatus: String,//黑名单状态
        val browseMeList: ArrayList<UserBaseBean>,//最近浏览我的用户列表
        val imageList: ArrayList<Image>,
        val userBase: UserBaseBean,
        val videoList: ArrayList<Video>,
        val resourceUrl : String,
        val attention: String,//关注状态
        val attentionCount: String,
        val fansCount: String
) : Serializable
