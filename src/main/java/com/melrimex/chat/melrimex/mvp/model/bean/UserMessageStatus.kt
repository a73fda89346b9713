/*
 * Wraps a list of uuid strings; equality compares the list's contents.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.util.ArrayList

data class UserMessageStatus(
        val uuidList: ArrayList<String>
)
