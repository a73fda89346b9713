/*
 * Both uuid strings default to empty, so either can be omitted when constructing.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class GetPersonInfo(val targetUuid: String = "",val anchoruuid: String = "")
