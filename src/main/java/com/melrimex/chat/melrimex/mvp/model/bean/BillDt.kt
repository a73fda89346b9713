/*
 * Carries one bill entry as an immutable value, with equality and copy generated from every field;
 * Serializable, so it can travel inside BillResopnseBean's list.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * Only alteration and giftCost are numbers; each other field is a non-null String.
 */
data class BillDt(
        val uuid: String,
        val gmtCreate: String,
        val userUuid: String,
        val alteration: Int,
        val giftCost: Int,
        val reason: String,
        val type: String,
        val userNumber: String,
        val otherSideUserNumber: String,
        val nickName: String,
        val otherSideNickName: String,
        val talkCallTime: String
):Serializable
