package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * @description
 * onLineDto 详情对象
 * blackStatus 是否拉黑了我
 * initiativeBlackStatus是否把你拉黑
 */
data class OnLineDto(val onLineDto: OnLineDt, var blackStatus: String, var initiativeBlackStatus: String) : Serializable
