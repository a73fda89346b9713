/*
 * Groups ten user profile fields into one mutable data value.
 */
package com.melrimex.chat.melrimex.mvp.model.bean

/**
 * Every property is a nullable var, and height and age are the only integers.
 */
data class ModifyInfo(var nickName : String?,
                      var headImg : String?,
                      var gender : String?,
                      var city : String?,
                      var sign : String?,
                      var birthdayStr : String?,
                      var emotional : String?,
                      var height : Int?,
                      var age : Int?,
                      var home : String?)
