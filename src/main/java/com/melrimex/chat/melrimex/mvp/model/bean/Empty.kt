package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * 用于没有实体类返回的类型传递
 */
class Empty
