/*
 * Immutable pair of integer costs for video and text, with data-class value equality.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class VideoCostEntity(val videoCost: Int, val textCost: Int)
