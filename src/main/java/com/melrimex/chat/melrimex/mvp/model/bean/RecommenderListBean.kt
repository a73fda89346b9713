/*
 * Holds a total count plus two separate UserBaseBean lists, userDtoList and userDtos.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class RecommenderListBean(
    val total: Int,
    val userDtoList: List<UserBaseBean>,
    val userDtos: List<UserBaseBean>
)
