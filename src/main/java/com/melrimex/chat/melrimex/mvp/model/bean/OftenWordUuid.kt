/*
 * Wraps one string identifier in a serializable, immutable data class.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class OftenWordUuid(val oftenWordUuid: String):Serializable {
}
