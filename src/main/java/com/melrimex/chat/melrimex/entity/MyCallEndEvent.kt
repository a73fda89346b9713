package com.melrimex.chat.melrimex.entity

/**
 * 通话结束事件
 */
data class MyCallEndEvent(val stautus:String)
