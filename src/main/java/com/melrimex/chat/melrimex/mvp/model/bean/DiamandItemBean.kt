/*
 * Models one recharge option as a Serializable data class, with its timestamps, prices and diamond
 * amounts all kept as strings.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * All seventeen properties feed the generated equals and hashCode, so flipping the Boolean
 * isSelect makes otherwise equal items differ; isDelete and isGift stay strings.
 */
data class DiamandItemBean (
                               var uuid: String,
                               var gmtCreate: String,
                               var gmtUpdate: String,
                               var isDelete: String,
                               var gmtDelete: String,
                               var createBy: String,
                               var updateBy: String,
                               var gmtStart: String,
                               var gmtEnd: String,
                               var diamondSort: String,
                               var money: String,
                               var isGift: String,
                               var diamond: String,
                               var giftDiamond: String,
                               var mainDesc: String,
                               var secondaryDesc:String,
                               var isSelect:Boolean):Serializable{

}
