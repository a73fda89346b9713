/*
 * Carries the isHot, page and rows fields as mutable strings rather than numbers.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class DynamicRequestBean(var isHot: String, var page: String, var rows: String)
