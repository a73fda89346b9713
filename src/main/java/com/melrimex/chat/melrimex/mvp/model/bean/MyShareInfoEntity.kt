/*
 * Holds the invite total with its begin and end dates, kept as strings.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class MyShareInfoEntity(
    /** 累计邀新
     *
     */
    val totalAmount: Int,
    /** 开始日期
     *
     */
    val beginDate: String,

    /** 结束日期
     *
     */

    val endDate: String

)
