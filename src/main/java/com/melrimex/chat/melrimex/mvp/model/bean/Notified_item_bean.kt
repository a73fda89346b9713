/*
 * Pairs a display name with a type string for one serializable notification item.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class
Notified_item_bean(
        var itemname:String,
        var itemtype:String
): Serializable
