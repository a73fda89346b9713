/*
 * Data class with a single string value, aa, and no other fields.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class GetRecommendBannerBean(val aa:String)
