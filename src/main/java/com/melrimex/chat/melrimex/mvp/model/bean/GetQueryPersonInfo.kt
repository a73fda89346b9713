/*
 * Carries the uuid of the user whose profile is requested.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class GetQueryPersonInfo(
        val targetUuid: String = ""//用户的uuid
)
