/*
 * One mutable gender String, reassignable after construction; no other state.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class LabelList(
   var gender: String
)
