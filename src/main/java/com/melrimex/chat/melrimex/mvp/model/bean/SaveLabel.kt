package com.melrimex.chat.melrimex.mvp.model.bean

//标签保存
data class SaveLabel  constructor(
        val labelUuids: ArrayList<String>
)
