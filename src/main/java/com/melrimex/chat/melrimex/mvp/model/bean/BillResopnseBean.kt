/*
 * Pairs a total count with a list of BillDt entries, and all of its parts are Serializable.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable
import java.util.ArrayList

data class BillResopnseBean(val total:Int,val  billDtos:ArrayList<BillDt> ) : Serializable {

}
