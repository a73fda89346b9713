/*
 * Data class holding one resourceUuid string, compared by value.
 */
package com.melrimex.chat.melrimex.mvp.model

data class DeleteResourceModel(
        val resourceUuid: String
)
