/*
 * Immutable record of one activity entry; all six fields are non-null strings, none with defaults.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class ActivityDto(
    val activityImg: String,
    val activityName: String,
    val headImg: String,
    val type: String ,
    val uuid: String,
    val htmlUrl: String// 活动链接
)
