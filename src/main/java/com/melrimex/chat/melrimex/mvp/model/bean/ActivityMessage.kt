/*
 * Holds one mutable type string; equality and hash code follow its current value.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class ActivityMessage(
    var type : String
)
