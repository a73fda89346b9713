/*
 * Outermost wrapper; its data field leads down to the nested room counts.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class RoomNumberResult( var data:RoomNumberData)
