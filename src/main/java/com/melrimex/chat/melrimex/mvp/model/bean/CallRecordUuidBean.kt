/*
 * Holds one call record identifier string as an immutable, non-null value.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class CallRecordUuidBean(val callRecordUuid:String)
