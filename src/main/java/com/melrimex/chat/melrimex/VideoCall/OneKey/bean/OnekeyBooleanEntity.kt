/*
 * Carries a match flag that defaults to false, plus three required strings, including onLine.
 */
package com.melrimex.chat.melrimex.VideoCall.OneKey.bean

class OnekeyBooleanEntity(
    var match          :Boolean =false,
    var roomid          :String,
    var callRecordUuid  :String,
    var onLine          :String
)
