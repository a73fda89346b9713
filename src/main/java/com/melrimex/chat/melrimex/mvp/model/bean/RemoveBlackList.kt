/*
 * Carries one non-null userUuid string as its only field.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class RemoveBlackList(
    val userUuid: String
)
