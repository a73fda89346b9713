package com.melrimex.chat.melrimex.mvp.model.bean

/**
     * 通话列表
     */

data class CallRecordDto(
        val talkTime: Int,
        val totalCost: Int,
        val talkCallTime: Long = 0,
        var callDate: String,
        val userBaseDTO: UserBaseBean) {



}
