/*
 * Holds one mutable, non-null achorUserNumber string, with data-class equality and copy.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class AchorUserNumber(
    var achorUserNumber: String
)
