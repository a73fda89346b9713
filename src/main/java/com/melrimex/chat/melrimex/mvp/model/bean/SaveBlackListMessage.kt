package com.melrimex.chat.melrimex.mvp.model.bean

//加入黑名单
class SaveBlackListMessage constructor(
        val blackUuid:String

)
