/*
 * Label record whose fields are all nullable; five are typed Any?, so reading them needs casts.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class Label(
    val createBy: Any?,
    val gender: String?,
    val gmtCreate: String?,
    val gmtDelete: Any?,
    val gmtEnd: Any?,
    val gmtStart: Any?,
    val gmtUpdate: String?,
    val isDelete: String?,
    val labelName: String?,
    val sort: Int?,
    val updateBy: Any?,
    val uuid: String?
)
