package com.melrimex.chat.melrimex.mvp.model.bean

//主播通话状态
data class AnchorStatus(
    var callstatus: String?
)
