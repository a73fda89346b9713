/*
 * Immutable holder of three required strings, with all images carried in one string value.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class SendFeedBack(val opinion: String, val phoneNumber: String, val images: String)
