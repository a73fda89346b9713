/*
 * Data class wrapping one reassignable respMap property, so equality follows that value.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

data class IBPayBean(
    var respMap: RespMap
)
