/*
 * An immutable event that wraps a list of UserBaseBean objects as its payload.
 */
package com.melrimex.chat.melrimex.entity

import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean

data class TuijianEvent(val list: List<UserBaseBean>)
