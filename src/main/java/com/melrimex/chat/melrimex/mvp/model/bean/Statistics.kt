/*
 * Holds two integer counters and is Serializable.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class Statistics(
    val bandwidthInBps: Int, // 40930
    val playCount: Int // 34
) : Serializable{
    /**
     * Produces the same text a data class generates by default, with both fields in declaration
     * order.
     */
    override fun toString(): String {
        return "Statistics(bandwidthInBps=$bandwidthInBps, playCount=$playCount)"
    }
}
