/*
 * Wraps one TimeSetting in a reassignable settings property, and the wrapper implements
 * Serializable.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class RequreTimeSetting(
    var settings: TimeSetting

) : Serializable
