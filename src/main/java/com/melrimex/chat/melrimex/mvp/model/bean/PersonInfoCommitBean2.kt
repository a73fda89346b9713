/*
 * Groups twenty-two mutable, non-null String values into one object, with equality, hashing, copy
 * and toString generated from all of them.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * No parameter has a default, so each construction must pass every value, either in this order or
 * by name.
 */
data class PersonInfoCommitBean2(
    var bodyWeight: String,
    var city: String,
    var codeNumber: String,
    var constellation: String,
    var headImg: String,
    var height: String,
    var iDCardFront: String,
    var iDCardHandheld: String,
    var iDCardNegative: String,
    var introduction: String,
    var mobile: String,
    var mobileCode: String,
    var name: String,
    var nickName: String,
    var selfieVideo: String,
    var sign: String,
    var videoImage: String,
    var wxNumber: String,
    var economicManId: String,
    var home: String,
    var type: String,
    var anchorType: String
)
