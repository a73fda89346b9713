/*
 * Holds a one-key call's room id, user and call record uuid; only user has no default and must be
 * passed.
 */
package com.melrimex.chat.melrimex.VideoCall.OneKey.bean

import com.melrimex.chat.melrimex.mvp.model.bean.UserBaseBean

data class OneKeyVideoCallEntity(
    var roomid      : String ="",
    var user        : UserBaseBean,
    var callRecordUuid:String=""
)
