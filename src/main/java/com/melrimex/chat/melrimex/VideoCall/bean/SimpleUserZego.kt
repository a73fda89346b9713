/*
 * Serializable record of three required, non-null strings describing one user.
 */
package com.melrimex.chat.melrimex.VideoCall.bean

import java.io.Serializable

data class SimpleUserZego(
    var nickName        :String,
    var headImg         :String,
    var uuid            :String,
): Serializable
