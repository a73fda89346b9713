/*
 * Same shape as GetLatestUserBean, but the list property is named userDtoList.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.util.ArrayList

data class GetLatestUserBean2(val total:Int,val userDtoList:ArrayList<UserBaseBean>)
