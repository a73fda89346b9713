/*
 * Holds one list entry as Serializable plain strings: reply text, media metadata and a resource
 * URL.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

import java.io.Serializable

/**
 * Every property is a mutable non-null String, so width, height, fsize and duration stay unparsed,
 * and equals or hashCode change whenever any of them is reassigned.
 */
data class OftenWordListItemBean(
    var uuid: String,
    var gmtCreate: String,
    var gmtUpdate: String,
    var isDelete: String,
    var gmtDelete: String,
    var createBy: String,
    var updateBy: String,
    var gmtStart: String,
    var gmtEnd: String,
    var userUuid: String,
    var reply: String,
    var accost: String,
    var accostType: String,
    var media_id: String,
    var mediaCrc32: String,
    var width: String,
    var height: String,
    var format: String,
    var fsize: String,
    var hash: String,
    var fname: String,
    var duration: String,
    var resourceUrl: String
) : Serializable
