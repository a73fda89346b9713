/*
 * Immutable data class for one call update; every field, the elapsed duration included, is a
 * non-null String.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class TransCommand(
        // 当前通话唯一标识
        val callRecordUuid: String,
        val palyUrl: String,
        // Order：订单变化
        // Balance：余额变化
        val type: String,
        // 状态为RUNING时正常提示，STOPED时，暂停提示余额，START开始提示余额
        val status: String,
        // 已通话时长
        val duaring:String
)
