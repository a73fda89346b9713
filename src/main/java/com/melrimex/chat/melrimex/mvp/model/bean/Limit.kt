/*
 * Holds one mutable limit value, stored as a String, in a data class.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class Limit (
    var limit:String
)
