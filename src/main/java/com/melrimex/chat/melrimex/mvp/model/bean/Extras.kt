/*
 * Pairs two strings in a Serializable value.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * Because content_text is var, changing it after construction also changes equals and hashCode
 * results.
 */
data class Extras(val contentType:String,var content_text:String):Serializable{

}
