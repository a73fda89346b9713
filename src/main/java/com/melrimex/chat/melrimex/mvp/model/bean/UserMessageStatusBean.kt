/*
 * Wraps a mutable list of Dto entries in one data object.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.util.ArrayList

data class UserMessageStatusBean(
        val dtoList: ArrayList<Dto>
)
