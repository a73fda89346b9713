/*
 * Groups user fields as read-only values, except isclick, which can be changed after construction.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class Dto(val balance: Int, val gmtVipExpire: Any, val nickName:String,val  headImg:String, val isVip: Any,
               val onLineStatus:String,val userUuid:String,var isclick: Boolean)
