/*
 * Immutable record of one anchor income entry; implementing Serializable lets whole instances pass
 * through Java object serialization.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class AnchorIncomeDetailDto(
    val alteration: Int,
    val gmtCreate: String,
    val headImg: String,
    val nickName: String,
    val type: Int,
    val userRecharge: Int,
    val userUuid: String,
    val talkCallTime: Int,
    val numberOfPhrases: Int,
    val uuid: String
) : Serializable
