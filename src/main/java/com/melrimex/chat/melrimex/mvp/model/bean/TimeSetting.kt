/*
 * Holds nine settings as mutable strings in one Serializable object, so the whole set can be
 * passed around together.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * Because every field is a var, equals and hashCode change whenever a field is reassigned.
 */
data class TimeSetting(
        var onlineTime: String,
        var userOnlineTime: String,
        var createTIme: String,
        var videoCost: String,
        var videoDiscount: String,
        var minuteRequest: String,
        var time: String,
        var active: String,
        var anchoruuid: String
) : Serializable
