/*
 * Holds diamond count, price and bonus as strings plus an Int quantity; not Serializable.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class DiamondBean(
      var diamondCount:String, //钻石数量
      var diamondPrice:String,//钻石价格
      var diamondGive:String,//附加的钻石
      var quantity:Int
)
