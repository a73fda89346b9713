/*
 * Wraps a list of Settlement entries with a separate Int total.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

data class SettlementRecord(var total: Int, var settlementRecords: ArrayList<Settlement>) : Serializable
