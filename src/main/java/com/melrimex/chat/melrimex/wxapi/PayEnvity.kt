/*
 * Holds a single pay key string as an immutable data value.
 */
package com.melrimex.chat.melrimex.wxapi

data class PayEnvity(
        val pay_key: String
)
