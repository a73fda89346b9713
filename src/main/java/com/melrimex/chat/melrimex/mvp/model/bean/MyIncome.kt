/*
 * Three red-packet amounts, all strings, and only settlement can be reassigned.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class MyIncome (
    val balance : String, // 当前可用红包
    val settled : String,//累计已结算红包
    var settlement : String //自动结算红包
):Serializable
