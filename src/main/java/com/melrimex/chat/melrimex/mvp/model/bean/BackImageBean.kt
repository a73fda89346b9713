/*
 * Pairs a target id with a resource type, both nullable and optional in the constructor.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class BackImageBean(
        val targetUuid: String? = "",
        val resourceType: String? = ""

)
