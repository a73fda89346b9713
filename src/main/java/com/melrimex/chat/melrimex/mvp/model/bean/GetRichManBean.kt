/*
 * Pairs a total count with a user list; total is stored apart from the list's size.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.util.ArrayList

data class GetRichManBean (
        val total: Int,
        val userBaseList: ArrayList<UserBaseBean>
)
