/*
 * Immutable holder of an inform UUID, a message and one images string.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class SendInformMessage(val informUuid: String, val informMessage: String, val images: String)
