package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * name:LocationAndCityMode
 *
 */
data class LocationAndCityMode(

    val longitude: String?,//经度
    val latitude: String?,//纬度
    val proCurrentCity: String?,//当前省
    val cityCurrentCity: String?,//城市
    val area: String?,//市区县
) : Serializable
