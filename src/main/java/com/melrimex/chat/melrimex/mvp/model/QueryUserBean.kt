/*
 * Holds a queried user's data; browseMeList, imageList and videoList are typed Any, so readers
 * must cast them.
 */
package com.melrimex.chat.melrimex.mvp.model

import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean

data class QueryUserBean(
    val attention: String,
    val attentionCount: String,
    val blackStatus: String,
    val browseMeList: Any,
    val fansCount: String,
    val imageList: Any,
    val userBase: UserBaseBean,
    val videoList: Any
)
