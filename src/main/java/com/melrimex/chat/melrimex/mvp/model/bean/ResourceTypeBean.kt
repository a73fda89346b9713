/*
 * Holds a target UUID and resource type string, and is Serializable for Java object serialization.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class ResourceTypeBean(
    val targetUuid: String,
    val resourceType: String
) : Serializable
