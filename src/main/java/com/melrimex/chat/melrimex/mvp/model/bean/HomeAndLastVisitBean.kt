/*
 * Immutable pair of strings, gmtLastVisit and home, with value-based equality.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class HomeAndLastVisitBean(val gmtLastVisit: String, val home: String)
