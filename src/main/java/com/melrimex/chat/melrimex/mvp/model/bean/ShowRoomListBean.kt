/*
 * Holds a list of show room items and a total kept as a String.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

data class ShowRoomListBean(
        val  showRoomList:ArrayList<ShowRoomListBeanItem>,
        val  total:String
):Serializable
