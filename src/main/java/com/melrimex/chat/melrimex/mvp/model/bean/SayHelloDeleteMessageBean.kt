/*
 * Holds a Boolean flag plus callTime, balance and clicks, each stored as a String.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class SayHelloDeleteMessageBean  constructor(
        val flag:Boolean, val callTime:String, val balance:String, val clicks:String
)
