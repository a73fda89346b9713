package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * @Describe  上传聊天的时候的新消息的bean
 */
data class AccostTypeRequstBean1(
    val contentType: String?,  //回复的是不是语音信息
    val resourceType: String?,  //是需要审核的信息的类型
    val ext: String?,  //消息的内容 这个是需要上传到消息中的
    val type: String?,  //消息的类型 消息的id
    val accostType: String?,  //消息的类型  图片 语音 微信 QQ
    val accost: String?,   //这个是微信QQ的文字信息
    val reply: String?
) : Serializable
