/*
 * Holds an image, nickname, dec and number as read-only strings in one Serializable object.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class ToastSimpleEntity(
        val image: String,
        val nickname: String,
        val dec: String,
        val number: String
) : Serializable
