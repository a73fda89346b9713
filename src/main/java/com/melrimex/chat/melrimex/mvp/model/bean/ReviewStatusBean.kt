/*
 * Pairs a Verified value with a list of label name strings.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class ReviewStatusBean(val verified: Verified,val lableNames:List<String>)
