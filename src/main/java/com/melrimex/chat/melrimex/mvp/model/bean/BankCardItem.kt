/*
 * Holds one bank card record as a Java-serializable data class whose nested user bean must also be
 * serializable.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * Every property is read-only except chose, which can change after construction; because it is a
 * constructor property, toggling it changes equals and hashCode.
 */
data class BankCardItem (
    val uuid: String,
    val gmtCreate: String,
    val gmtUpdate: String,
    val isDelete: String,
    val gmtDelete: String,
    val createBy: String,
    val updateBy: String,
    val gmtStart: String,
    val gmtEnd: String,
    val account: String,
    val bankName: String,
    val phone: String,
    val idCardNo: String,
    val userName: String,
    val accountType: String,
    val userUuid: String,
    val user: UserBaseBean, var chose:Boolean) : Serializable
