/*
 * Holds a url, nullable user uuid and resource type, each defaulting to empty.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class VedioUrl(
     var url:String = "",
     var userUuid:String? = "",
     var resourceType:String = ""
)
