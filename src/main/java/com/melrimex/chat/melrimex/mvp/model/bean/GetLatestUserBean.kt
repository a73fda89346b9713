/*
 * Data class pairing an integer total with an ArrayList of UserBaseBean entries.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.util.ArrayList

data class GetLatestUserBean(val total:Int,val userBaseList:ArrayList<UserBaseBean>)
