/*
 * Serializable record of one settlement: amounts, launch and end dates, isDelete and isSuccess
 * markers, and bank account details, all stored as strings.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class Settlement(
		val uuid: String,
		val isDelete: String,
		val gmtCreate: String,
		val settlementAmount: String,
		val isSuccess: String,
		val launchDate: String,
		val endDate: String,
		val amountBalance: String,
		val account: String,
		val bankName: String,
		val accountType: String
) : Serializable
