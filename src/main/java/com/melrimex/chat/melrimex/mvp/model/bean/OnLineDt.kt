package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * @description
 * isMatch （1是匹配 2不是匹配）1拉黑了2通话中3离线
 * logout 1在线 2离线
 * callStatus （1正常 2通话中）
 * isActives 在线状态
 * doNotDisturb 免打扰状态
 * uuid  其他人的id
 */
data class OnLineDt(val onLine: String, val isMatch: String, val logout: String, val callStatus: String, val isActives: String,val doNotDisturb: String, val uuid: String) : Serializable
