/*
 * Mutable holder in which every field has a default, so it can be built with no arguments. Most
 * fields are nullable; callTime defaults to 0 and isFlag to false. Many are typed Any?, so readers
 * must check and cast the runtime type before use.
 */
package com.melrimex.chat.melrimex.VideoCall.bean

class ZegoAnswerCallResonseBean(
    var callTime          :Int=0,
    var callStatus        :String?=null,
    var callRecordUuid    :String?=null,
    var isFlag            :Boolean=false,
    var streamSid         :Any?=null,
    var channeId          :String?=null,
    var title             :Any?=null,
    var streamAlias       :Any?=null,
    var publishId         :Any?=null,
    var publisName        :Any?=null,
    var rtmpUrl           :Any?=null,
    var hlsUrl            :Any?=null,
    var hdlUrl            :Any?=null,
    var createTime        :Any?=null,
    var timestamp         :Any?=null,
    var nonce             :Any?=null,
    var signature         :Any?=null,
    var appId             :String?=null,
    var token             :String?=null,
    var channelId         :String?=null,
    var isMatch           :String?=null,
    var rtmToken          :String?=null
)
