/*
 * Holds attention and fan counts plus a mutable list of Image entries; unlike Play, it is not
 * Serializable.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class QueryImageListBean(
    val attention: Int,
    val attentionCount: Int,
    val blackStatus: Any,
    val browseMeList: Any,
    val fansCount: Int,
    val imageList: ArrayList<Image>


)
