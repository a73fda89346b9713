/*
 * Numeric error codes; the three @JvmField vars can be reassigned and appear to Java as plain
 * static fields.
 */
package com.melrimex.chat.melrimex.net.exception

import kotlin.jvm.JvmField

object ErrorStatus {
    const val SUCCESS = 0
    @JvmField
    var UNKNOWN_ERROR = 1002
    @JvmField
    var SERVER_ERROR = 1003

    @JvmField
    var NETWORK_ERROR = 1004
    const val API_ERROR = 1005
}
