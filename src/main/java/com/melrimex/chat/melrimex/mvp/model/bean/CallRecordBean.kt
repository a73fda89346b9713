/*
 * Wraps a non-nullable, mutable ArrayList of CallRecordDto entries.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class CallRecordBean(val callRecordDtoList: ArrayList<CallRecordDto>)
