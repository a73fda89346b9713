/*
 * Holds one show room record, keeping every field as a String, including the times, delete and
 * shut-down flags, income and audience count.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * Java serialization can write an instance whole because the class is Serializable.
 */
data class ShowRoomBean(
        val  uuid:String,
        val  gmtCreate:String,
        val  gmtUpdate:String,
        val  isDelete:String,
        val  gmtDelete:String,
        val  createBy:String,
        val  updateBy:String,
        val  gmtStart:String,
        val  gmtEnd:String,
        val  userUuid:String,
        val  roomImg:String,
        val  roomDesc:String,
        val  income:String,
        val  audienceCount:String,
        val  isShutDown:String,
        val  user:String)
    :Serializable
