/*
 * Every field is optional: the strings are nullable and default to null, except isMatch, which
 * defaults to empty.
 */
package com.melrimex.chat.melrimex.VideoCall.bean

class ZegoAnswerCallBean (
    var status          :String?=null,
    var callUuid        :String?=null,
    var callRecordUuid  :String?=null,//"通话记录id"
    var isMatch         :String="",
    var channelId       :String?=null
        )
