/*
 * Has the same counts as QueryImageListBean, but imageList is untyped here; it adds a UserBaseBean
 * and a mutable Video list.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class QueryVideoListBean(
    val attention: Int,
    val attentionCount: Int,
    val blackStatus: Any,
    val browseMeList: Any,
    val fansCount: Int,
    val imageList: Any,
    val userBase: UserBaseBean,
    val videoList: ArrayList<Video>
)
