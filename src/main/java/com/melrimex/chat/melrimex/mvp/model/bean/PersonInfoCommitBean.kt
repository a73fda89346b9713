package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * 个人认证
 */
data class PersonInfoCommitBean(
        var codeNumber:String,//识别码
        var headImg:String,//头像
        var iDCardFront: String,//身份证正面
        var iDCardHandheld: String,//身份证手持
        var iDCardNegative: String,//身份证反面
        var   mobile: String,//联系方式
        var name: String,//姓名
        var selfieVideo: String,//自拍视频
        var videoImage: String//封面
)
