package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * 常用语搭讪语实体类
 *
 */
data class OftenWordBean(val accost: String, val reply: String, val userUuid: String, val oftenWordList:ArrayList<OftenWordListItemBean>): Serializable
