/*
 * Media resource with type, URL and uuid; only isSelected can change after construction.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class Video(val resourceType: String,
                val resourceUrl: String,
                 val uuid: String,
                var isSelected: Boolean) : Serializable {}
