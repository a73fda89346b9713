/*
 * Pairs a nullable name with a selection flag that can be changed in place.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class TableBean(val name: String? = "", var selected: Boolean)
