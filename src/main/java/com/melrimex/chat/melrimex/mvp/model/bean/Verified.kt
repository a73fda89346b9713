/*
 * Holds one record as plain values: mostly strings, a nested User and several fields typed Any. It
 * has no behaviour beyond what a Kotlin data class generates.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * Equality, hashCode, toString and copy use every constructor property. Only wxNumber,
 * economicManId and home can be reassigned after construction. No type is nullable, so each
 * property needs a non-null value.
 */
data class Verified(
        val bodyWeight: String,
        val city: String,
        val codeNumber: String,
        val constellation: String,
        val createBy: Any,
        val gmtCreate: String,
        val gmtDelete: Any,
        val gmtEnd: Any,
        val gmtHandle: String,
        val gmtStart: Any,
        val gmtUpdate: String,
        val handle: String,
        val anchorHandle: String,
        val headImg: String,
        val height: String,
        val iDCardFront: String,
        val iDCardHandheld: String,
        val iDCardNegative: String,
        val introduction: String,
        val isDelete: String,
        val mobile: String,
        val name: String,
        val nickName: String,
        val selfieVideo: String,
        val sign: String,
        val updateBy: Any,
        val user: User,
        val userUuid: String,
        val uuid: String,
        val videoImage: String,
        var wxNumber: String,
        var economicManId: String,
        var home: String
)
