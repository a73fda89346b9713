/*
 * Immutable pair of an integer total and a list of UserBaseBean entries; total is stored
 * separately, not derived from the list size.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class SearchListBean(val total :Int ,val searchData: List<UserBaseBean>)
