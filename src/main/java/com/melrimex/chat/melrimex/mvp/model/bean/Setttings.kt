package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * Most flags and durations are strings, so callers compare text like "1" or parse numbers. With no
 * serialVersionUID, adding or renaming a field breaks reading older serialized copies.
 */
data class Setttings(
    val onlineTime: String, // 距离在线时间多久算在线 单位: 分
    val userOnlineTime: String, // 用户上线时间多久算离线 单位: 分
    val createTIme: String, // 生命周期终点时间 单位: 秒
    val videoCost: String, // 当前用户视频是否需要付费 1:付费 2:免费
    val videoDiscount: String, // 折扣
    val minuteRequest: String, // N分钟视频 系统最大排队人数
    val time: String, // 延迟匹配时间 单位: 秒
    val active: String, // 主播20天未操作后离线 1:是 0:否
    val distance: String, // 匹配范围 1:同城优先 0:随机
    val autoGreetTime: String, // 签到间隔时间
    val sendDiamond: Int,  // 主播赠送钻石功能开关 1:开启 2:关闭
    val toChatWith: Int,  // 通知跳转文字聊天开关 1:开启 0:关闭
    val indexOnLineIsShow: String, //首页仅显示在线主播 1:显示 2:隐藏
    val nearbyOnLineIsShow: String, //附近仅显示在线主播 1:显示 2:隐藏
    val elasticLayerIsShow: String, //弹层开关 1:打开 2:隐藏
    val autoPlayingVideoBalance: Int,  //余额不足3分钟 连续踢出3次停用pc端主播自动接听功能
    val jianHuangTime: Int,
    val nearbyVipIsShow: String,
    val vipSendDiamond: String,
    val anchoruuid: String //scheme中的主播id

) : Serializable
