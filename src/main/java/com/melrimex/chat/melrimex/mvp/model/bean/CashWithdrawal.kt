/*
 * Pairs a settlement string with an account identifier, both non-null; Serializable allows Java
 * object serialization.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class CashWithdrawal(val settlement: String,val accountUuid:String):Serializable
