package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * 进入房间服务器返回json对象
 */
data class ShowRoomEnterBean(
    val status: String,
    val count: String,//房间内在线用户人数
    val rtmToken: String,
    val showUserDtoList: ArrayList<ShowUserDto>,//用户信息
    val token: String
) :Serializable
