/*
 * Carries six non-null strings describing a bank card to add, serializable as one value.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class BankCardAdd(val account: String, val bankName: String, val phone: String,
                       val idCardNo: String, val userName: String, val accountType: String):Serializable
