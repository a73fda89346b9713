/*
 * Holds a nullable Boolean flag; as a plain class rather than a data class, its equality is by
 * reference.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

class ResetPassFlagBean(
    val flag: Boolean?
)
