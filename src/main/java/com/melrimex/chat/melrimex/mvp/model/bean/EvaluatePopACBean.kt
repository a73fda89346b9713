/*
 * Groups seven immutable strings into one Serializable value.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * Data-class equality compares all seven strings, so two values differing only in callRecordUuid
 * are unequal.
 */
data class EvaluatePopACBean(val headImag:String,val nickname:String,val timeDuring:String,val costDiamand:String,val containsGift:String,val uuid:String,
                             val callRecordUuid:String):Serializable {

}
