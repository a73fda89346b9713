/*
 * Data class holding one uuid, with generated equals, hashCode and copy.
 */
package com.melrimex.chat.melrimex.mvp.model

data class UNAttention(val uuid:String)
