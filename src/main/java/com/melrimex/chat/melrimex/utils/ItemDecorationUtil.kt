/*
 * Builds a RecyclerItemDecoration from four side spacings, stored in a map keyed by its side
 * constants. The parameter order is top, bottom, left, right.
 */
package com.melrimex.chat.melrimex.utils

import java.util.HashMap

class ItemDecorationUtil {
  companion object {

    fun setItemDecoration(top: Int,bottom:Int, left: Int,right:Int):RecyclerItemDecoration{
      val map = HashMap<Any?,Int?>(4)
      map[RecyclerItemDecoration.BOTTOM_DECORATION]=bottom
      map[RecyclerItemDecoration.LEFT_DECORATION]=left
      map[RecyclerItemDecoration.RIGHT_DECORATION]=right
      map[RecyclerItemDecoration.TOP_DECORATION]=top
      return RecyclerItemDecoration(map)

    }
  }
}
