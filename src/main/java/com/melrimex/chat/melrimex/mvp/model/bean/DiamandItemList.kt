/*
 * Wraps a recharges list; serializing it also serializes each DiamandItemBean inside.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

data class DiamandItemList(
    var recharges: ArrayList<DiamandItemBean>
):Serializable{
}
