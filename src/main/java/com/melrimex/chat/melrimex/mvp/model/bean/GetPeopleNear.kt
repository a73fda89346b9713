/*
 * Coordinates are fixed strings, while page, rows and flag can change after construction.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class GetPeopleNear(val longitude:String,val latitude:String,var page:String,var rows:String,var flag:Boolean)
