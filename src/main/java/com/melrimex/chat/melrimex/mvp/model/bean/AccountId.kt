/*
 * Wraps one non-null accountId string in a Serializable data class.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class AccountId(
    val accountId: String
): Serializable
