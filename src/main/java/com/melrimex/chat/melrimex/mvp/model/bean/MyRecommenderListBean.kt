/*
 * Pairs a total count with two user lists, one online and one offline.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class MyRecommenderListBean (val total: Int,
                                  val userDtoList: List<UserBaseBean>,//线上
                                  val userDtos: List<MyUserBaseBean> //线下
)
