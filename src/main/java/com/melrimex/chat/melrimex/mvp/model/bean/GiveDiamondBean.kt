/*
 * Immutable holder for one boolean flag, compared and copied by value.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class GiveDiamondBean(val flag: Boolean)
