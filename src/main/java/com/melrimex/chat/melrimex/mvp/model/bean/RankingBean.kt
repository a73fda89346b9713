/*
 * Wraps an ArrayList of UserBaseBean in toList, and the wrapper implements Serializable.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

data class RankingBean(
        val toList: ArrayList<UserBaseBean>
): Serializable
