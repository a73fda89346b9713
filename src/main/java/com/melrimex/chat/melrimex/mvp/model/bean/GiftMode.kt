/*
 * Serializable record of a gift's ids, name, icon, cost and count as strings.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class GiftMode(val giftUuid: String,val userUuid: String,val giftCost: String, val giftName: String,val giftIcon:String ,val giftCount:String) : Serializable {


}
