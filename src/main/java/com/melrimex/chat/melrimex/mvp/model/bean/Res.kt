/*
 * Holds resourceList, an ArrayList of ResultL items, as its only field.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class Res(
    val resourceList: ArrayList<ResultL>
)
